/*
 * Shows an Icon in an ImageView as a FontDrawable, drawn from one icon typeface that is loaded
 * from assets on first use and then kept.
 */
package io.bratavex.presentation.resource

import android.content.res.AssetManager
import android.graphics.Typeface
import android.widget.ImageView

private var typeface: Typeface? = null

private fun getTypeface(manager: AssetManager): Typeface {
    if (typeface == null) {
        typeface = Typeface.createFromAsset(manager, "icons/univelo-android.ttf")
    }
    return typeface!!
}

var ImageView.icon: Icon
    get() {
        throw IllegalAccessException()
    }
    set(value) {
        // CENTER shows the glyph at its intrinsic size, unscaled.
        scaleType = ImageView.ScaleType.CENTER
        setImageDrawable(getFontDrawable(context.assets, value.icon.char, value.size, color(this, value.color), value.alpha))
    }

private fun getFontDrawable(manager: AssetManager, char: String, size: Int, color: Int, alpha: Float = 1f): FontDrawable {
    // Fractional alpha maps to paint alpha, so 0.5 gives 127 after truncation.
    return FontDrawable(getTypeface(manager), char, size, color, (255 * alpha).toInt())
}
