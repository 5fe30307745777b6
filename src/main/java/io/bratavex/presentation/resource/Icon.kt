/*
 * Bundles an icon glyph with size, colour and fractional alpha, default opaque.
 */
package io.bratavex.presentation.resource

data class Icon(val icon: IconFile, val size: Int, val color: Color, val alpha: Float = 1f)
