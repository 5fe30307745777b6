package io.bratavex.presentation.resource

import android.content.Context
import android.support.annotation.StringRes
import android.view.View
import android.widget.Button
import android.widget.TextView

fun Context.tr(@StringRes resId: Int): String {
    return getString(resId)
}

fun View.tr(@StringRes resId: Int): String {
    return context.getString(resId)
}

/**
 * Write-only: assigning a string resource id sets the text; reading throws.
 */
var TextView.tr: Int
    get() {
        throw IllegalAccessException()
    }
    @StringRes
    set(value) {
        // Resolves to View.tr above.
        text = tr(value)
    }

var Button.tr: Int
    get() {
        throw IllegalAccessException()
    }
    @StringRes
    set(value) {
        text = tr(value)
    }

/**
 * The views set a text through this call form; it does what assigning tr does.
 */
@JvmName("applyTr")
fun TextView.setTr(@StringRes value: Int) {
    tr = value
}

/**
 * Form of Context.tr that takes the context as its first argument, as some callers write it.
 */
@JvmName("trOf")
fun tr(context: Context, @StringRes resId: Int): String = context.tr(resId)
