package io.bratavex.presentation.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import io.bratavex.global.EMPTY_FUNCTION

@Suppress("unused", "unused_parameter")
class Animation {

    private val animators = mutableListOf<Animator>()

    private var then: Animation? = null

    /**
     * -1 means unset. buildAnimator applies a duration or start delay only when it is zero or
     * more.
     * The blocks of animate and animation assign these as properties, other callers use the
     * get and set functions; the JVM names keep both forms apart.
     */
    @get:JvmName("duration") @set:JvmName("duration") var duration: Long = -1

    fun getDuration(): Long = duration

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    @get:JvmName("interpolator") @set:JvmName("interpolator") var interpolator: AccelerateDecelerateInterpolator? = null

    fun getInterpolator(): AccelerateDecelerateInterpolator? = interpolator

    fun setInterpolator(interpolator: AccelerateDecelerateInterpolator?) {
        this.interpolator = interpolator
    }

    @get:JvmName("startDelay") @set:JvmName("startDelay") var startDelay: Long = -1

    fun getStartDelay(): Long = startDelay

    fun setStartDelay(startDelay: Long) {
        this.startDelay = startDelay
    }

    private var didStart: () -> Unit = EMPTY_FUNCTION

    private var didEnd: () -> Unit = EMPTY_FUNCTION

    /**
     * Builds the final animator to execute
     * @param fallbackInterpolator: the interpolator use for fallback
     * @param fallbackDuration: the duration to use for fallback
     * @return (@Animator): the generated animator
     */
    fun buildAnimator(fallbackInterpolator: Interpolator? = null,
                      fallbackDuration: Long = -1): Animator {

        // An empty group has nothing to anchor the AnimatorSet.Builder, so building it throws
        // IllegalStateException.
        if (animators.isEmpty()) {
            throw IllegalStateException("Animation is empty")
        }

        val animatorSet = AnimatorSet()
        var builder: AnimatorSet.Builder? = null

        // The first animator starts the builder with play and the rest join it with with, so all
        // start together. Own duration and interpolator win over the fallbacks; with neither, an
        // animator keeps its own.
        animators.forEach { animator ->
            // Setting the duration
            if (duration >= 0) animator.setDuration(duration) else if (fallbackDuration >= 0) animator.setDuration(fallbackDuration)
            // Calculating interpolator
            if (interpolator != null) animator.setInterpolator(interpolator) else if (fallbackInterpolator != null) animator.setInterpolator(fallbackInterpolator)

            if (builder == null) {
                builder = animatorSet.play(animator)
            } else {
                builder?.with(animator)
            }
        }

        if (startDelay >= 0) {
            animatorSet.startDelay = startDelay
        }

        // The follow-up starts when the first animator played here ends. It takes this animation's
        // interpolator and duration as fallbacks unless it sets its own.
        if (then != null) {
            builder?.before(then?.buildAnimator(interpolator,
                    duration))
        }

        // Compared by reference with EMPTY_FUNCTION, so a listener is added only when a callback
        // was set.
        if (didStart != EMPTY_FUNCTION || didEnd != EMPTY_FUNCTION) {
            animatorSet.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = didStart()
                override fun onAnimationEnd(animation: Animator) = didEnd()
            })
        }

        return animatorSet
    }

    fun play(animator: Animator) {
        animators += animator
    }

    fun play(init: Animation.() -> Unit) = play(Animation().apply(init).buildAnimator(null, -1))

    /**
     * Replaces any earlier follow-up, so each animation has at most one then step.
     */
    fun then(init: Animation.() -> Unit) {
        then = Animation()
        then!!.init()
    }

    fun onStart(didStart: () -> Unit) {
        this.didStart = didStart
    }

    fun onEnd(didEnd: () -> Unit) {
        this.didEnd = didEnd
    }
}
