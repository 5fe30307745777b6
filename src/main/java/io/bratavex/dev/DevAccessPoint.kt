package io.bratavex.dev

import android.app.Activity
import android.view.View

import mortar.MortarScope

/**
 * Developer tooling hook; isEnabled gates whether the other members may be called.
 */
interface DevAccessPoint {

    fun isEnabled(): Boolean

    fun wrapContentView(activity: Activity, contentView: View)

    fun configureScope(builder: MortarScope.Builder)

    fun onBackPressed(activity: Activity): Boolean

}

/** Property form of isEnabled(), as App and MainActivity read it. */
val DevAccessPoint.isEnabled: Boolean get() = isEnabled()
