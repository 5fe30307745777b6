package io.bratavex.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Write-only: reading throws. Each assignment adds another listener, so assigning twice runs both
 * callbacks.
 */
var Animator.didEnd: () -> Unit
    get() = throw IllegalAccessException()
    set(value) {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) = value()
        })
    }

/**
 * The views set didEnd through this call form; it does what assigning didEnd does.
 */
@JvmName("applyDidEnd")
fun Animator.setDidEnd(value: () -> Unit) {
    didEnd = value
}
