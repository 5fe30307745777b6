package io.bratavex.dev

import android.app.Activity
import android.view.View

import d.b_2

/**
 * Developer tooling hook; isEnabled gates whether the other members may be called.
 */
interface DevAccessPoint {

    fun isEnabled(): Boolean

    fun wrapContentView(activity: Activity, contentView: View)

    fun configureScope(builder: b_2.a_2)

    fun onBackPressed(activity: Activity): Boolean

}
