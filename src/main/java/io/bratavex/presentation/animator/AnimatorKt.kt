/*
 * Supplies small builders for Android property animations: view extensions that make
 * ObjectAnimators on alpha, translation and Y, entry points that run an Animation block and then
 * build or start its animator, and AnimatorSet and ArrayList helpers that add animators to a set
 * or to a list handed to playTogether. Listener helpers attach start or end callbacks to any
 * Animator.
 */
@file:JvmName("AnimatorKt")

package io.bratavex.presentation.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.animatedAlpha(vararg values: Float): Animator =
        ObjectAnimator.ofFloat(this, View.ALPHA, *values)

fun View.animatedTranslationY(vararg values: Float): Animator =
        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, *values)

/**
 * Forms of the two above that take the view as their first argument, as some views call them.
 */
@JvmName("animatedAlphaOf")
fun animatedAlpha(view: View, vararg values: Float): Animator = view.animatedAlpha(*values)

@JvmName("animatedTranslationYOf")
fun animatedTranslationY(view: View, vararg values: Float): Animator = view.animatedTranslationY(*values)

fun View.animatedTranslationX(vararg values: Float): Animator =
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, *values)

fun View.animatedY(vararg values: Float): Animator =
        ObjectAnimator.ofFloat(this, View.Y, *values)

/**
 * Adds the built Animation to this set with no fallback interpolator or duration, and returns the
 * Animation rather than its animator.
 */
fun AnimatorSet.animation(init: Animation.() -> Unit): Animation =
        Animation().apply(init).apply { this@animation.play(buildAnimator(null, -1)) }

/**
 * Starts at once; if the block added no animators, buildAnimator throws IllegalStateException.
 */
fun animate(init: Animation.() -> Unit): Unit =
        Animation().apply(init).buildAnimator(fallbackInterpolator = null, fallbackDuration = -1).start()

fun animation(init: Animation.() -> Unit): Animation =
        Animation().apply(init)

/**
 * The interpolator is set before init runs, so the block can replace it.
 */
fun animator(init: AnimatorSet.() -> Unit): Animator =
        AnimatorSet().apply { interpolator = AccelerateDecelerateInterpolator() }.apply(init)

fun AnimatorSet.translationY(view: View, vararg values: Float) {
    play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values))
}

fun AnimatorSet.alpha(view: View, vararg values: Float) {
    play(ObjectAnimator.ofFloat(view, View.ALPHA, *values))
}

fun animatorSet(init: AnimatorSet.() -> Unit): AnimatorSet =
        AnimatorSet().apply(init)

/**
 * The inner call takes a collection and so resolves to the AnimatorSet member, not back to this
 * extension.
 */
fun AnimatorSet.playTogether(init: ArrayList<Animator>.() -> Unit): Unit =
        this.playTogether(ArrayList<Animator>().apply(init))

/**
 * Each call adds another listener, so calling it twice runs both callbacks on start.
 */
fun Animator.onAnimationStart(callback: () -> Unit): Unit = addListener(object: AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = callback()
})

fun Animator.onAnimationEnd(callback: () -> Unit): Unit = addListener(object: AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback()
})

/**
 * Meant for the list built inside the playTogether block above; each call appends one animator.
 */
fun ArrayList<Animator>.translationX(view: View, vararg values: Float) {
    this.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values))
}

fun ArrayList<Animator>.translationY(view: View, vararg values: Float) {
    this.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values))
}

fun ArrayList<Animator>.alpha(view: View, vararg values: Float) {
    this.add(ObjectAnimator.ofFloat(view, View.ALPHA, *values))
}
