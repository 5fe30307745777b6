package io.bratavex.presentation.resource

/**
 * Font parameters.
 *
 * @param font Font to write in
 * @param size Font size
 * @param color Font color
 * @param opacity Font opacity
 */
data class Font (
        val font : kotlin.String,
        val size : kotlin.Int,
        val color : Color,
        val opacity : kotlin.Float = 1f)
