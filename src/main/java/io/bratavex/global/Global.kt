package io.bratavex.global

import android.os.Looper
import android.support.annotation.StringRes
import android.view.View

/**
 * Shared no-op callbacks. Callers compare them by reference to know whether a callback is set,
 * so each one is a single instance.
 */
val EMPTY_FUNCTION: () -> Unit = {}
val EMPTY_INT_FUNCTION: (Int) -> Unit = {}
val EMPTY_LONG_FUNCTION: (Long) -> Unit = {}
val EMPTY_UNIT_FUNCTION: (Unit) -> Unit = {}

fun checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw IllegalStateException("must be called on the main thread, not on ${Thread.currentThread().name}")
    }
}

fun checkNotMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw IllegalStateException("must not be called on the main thread")
    }
}

fun exactMeasureSpec(size: Int): Int {
    return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}

@JvmName("exactMeasureSpecOf")
fun Int.exactMeasureSpec(): Int {
    return exactMeasureSpec(this)
}

/**
 * 0 and 1 are singular, as in String.pluralize.
 */
@StringRes
fun Int.singularOrPlural(@StringRes singular: Int, @StringRes plural: Int): Int {
    return if (this > 1) plural else singular
}
