package io.bratavex.presentation.resource

import android.content.Context
import android.graphics.Color.argb
import android.support.annotation.ColorInt
import android.support.v4.content.res.ResourcesCompat
import android.view.View

/**
 * Retrieves a colour for a given context with a given opacity.
 *
 * @param color The colour to retrieve
 * @param opacity The opacity of the colour to retrieve
 */
fun Context.color(color : Color, opacity : Float = 1f) =
        ResourcesCompat.getColor(resources, color.value, null).withOpacity(opacity)

/**
 * Retrieves a colour for a given view with a given opacity.
 *
 * @param color The colour to retrieve
 * @param opacity The opacity of the colour to retrieve
 */
fun View.color(color : Color, opacity : Float = 1f) =
        context.color(color, opacity)

/**
 * Apply opacity onto a colour.
 *
 * @param assignedOpacity The opacity to set (from '0.0f' to '1.0f'.
 * The '1.0f' accepted value is just a short-circuit corresponding to no opacity modification).
 */
@ColorInt
private fun Int.withOpacity(assignedOpacity : Float) = when {
    // An opacity of 1 or more returns the colour untouched, keeping its own alpha. Below that the
    // alpha is replaced, not scaled: 0.5 gives (255 * 0.5).toInt() = 127, even if the resource
    // colour was already translucent.
    assignedOpacity >= 1f -> this
    else -> argb((255 * assignedOpacity).toInt(),
            android.graphics.Color.red(this),
            android.graphics.Color.green(this),
            android.graphics.Color.blue(this))
}

/**
 * Form of View.color that takes the view as its first argument, as some callers write it.
 */
@JvmName("colorOf")
fun color(view: View, color: Color, opacity: Float = 1f) = view.color(color, opacity)
