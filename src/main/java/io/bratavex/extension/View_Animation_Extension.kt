/*
 * Fades views in and out by animating ALPHA with an ObjectAnimator and an accelerate-decelerate
 * interpolator, and changes visibility around the fade. Fading in makes the view visible before
 * the animation starts, while fading out changes visibility only when the animation ends. Each
 * animator gets a single target value, so the fade starts from the view's current alpha.
 */
package io.bratavex.extension

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import io.bratavex.global.EMPTY_FUNCTION

inline fun View.animateVisible(duration: Long) {
    animateVisible(duration, EMPTY_FUNCTION)
}

fun View.animateVisible(duration: Long, callback: () -> Unit) {
    this.markVisible()
    val animation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = duration
    // The end listener is attached only when a real callback is passed, so calls through the
    // one-argument overload with EMPTY_FUNCTION add no listener.
    if (callback != EMPTY_FUNCTION) animation.didEnd = {
        callback()
    }
    animation.start()
}

inline fun View.animateInvisible(duration: Long) {
    val animation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = duration
    animation.didEnd = {
        this.markInvisibleAndTransparent()
    }
    animation.start()
}

inline fun View.animateGone(duration: Long) {
    animateGone(duration, EMPTY_FUNCTION)
}

/**
 * crossinline lets callback be invoked inside the end-listener lambda, which runs later, after
 * this function has already returned.
 */
inline fun View.animateGone(duration: Long, crossinline callback: () -> Unit) {
    val animation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = duration
    animation.didEnd = {
        this.markGone()
        callback()
    }
    animation.start()
}

inline fun View.animatableTranslationY(vararg values: Float) = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, *values)
inline fun View.animatableAlpha(vararg values: Float) = ObjectAnimator.ofFloat(this, View.ALPHA, *values)

inline fun View.animateAlpha(vararg values: Float, init: Animator.() -> Unit) = ObjectAnimator
    .ofFloat(this, View.ALPHA, *values)
    .apply(init)
