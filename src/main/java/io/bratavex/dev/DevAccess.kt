/*
 * Supplies a developer-access point that reports itself disabled. Each of its other operations
 * throws, so callers must check isEnabled before calling them.
 */
package io.bratavex.dev

import android.app.Activity
import android.view.View

import mortar.MortarScope

internal class DevAccess : DevAccessPoint {
    override fun isEnabled() = false
    /**
     * Throws instead of wrapping, so it must not be reached while isEnabled is false.
     */
    override fun wrapContentView(activity: Activity, contentView: View): Unit = throw UnsupportedOperationException()
    override fun configureScope(builder: MortarScope.Builder): Unit = throw UnsupportedOperationException()
    override fun onBackPressed(activity: Activity): Boolean = throw UnsupportedOperationException()
}
