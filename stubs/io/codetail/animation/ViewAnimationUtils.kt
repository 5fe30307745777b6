// Stand-in for CircularReveal 2.x (com.github.ozodrukh:CircularReveal, not served by any
// registry): hands the circular reveal on to Android's own ViewAnimationUtils (API 21+).
package io.codetail.animation

import android.animation.Animator
import android.view.View

object ViewAnimationUtils {

    @JvmStatic
    fun createCircularReveal(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
            android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
}
