package io.bratavex.dev

import android.app.Activity
import android.view.View

import d.b_2

/**
 * Disabled access point: isEnabled is false and every other member throws, so callers must check
 * isEnabled first.
 */
internal class DevAccess : DevAccessPoint {
    override fun isEnabled() = false
    override fun wrapContentView(activity: Activity, contentView: View): Unit = throw UnsupportedOperationException()
    override fun configureScope(builder: b_2.a_2): Unit = throw UnsupportedOperationException()
    override fun onBackPressed(activity: Activity): Boolean = throw UnsupportedOperationException()
}
