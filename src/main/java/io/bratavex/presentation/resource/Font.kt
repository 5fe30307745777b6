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
        val font : String,
        val size : Int,
        val color : Color,
        val opacity : Float = 1f)
