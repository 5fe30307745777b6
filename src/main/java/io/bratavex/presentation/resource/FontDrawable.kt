/*
 * Draws a single glyph of a given typeface, centred in its bounds, as a square Drawable. draw()
 * sizes the text from the bounds height each time, while setState() and setAlpha() both write the
 * paint alpha, and setState() halves iconAlpha when the view is disabled.
 */
package io.bratavex.presentation.resource

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint

class FontDrawable(val typeface: Typeface, val char: String, val size: Int, val color: Int, var iconAlpha: Int) : Drawable() {

    private var paint = TextPaint()

    init {
        with(paint) {
            typeface = this@FontDrawable.typeface
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isUnderlineText = false
            color = this@FontDrawable.color
            isAntiAlias = true
        }
        setBounds(0, 0, size, size)
        invalidateSelf()
    }

    override fun getIntrinsicHeight() = size

    override fun getIntrinsicWidth() = size

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        val textSize = bounds.height()
        paint.textSize = textSize.toFloat()

        val textBounds = Rect()
        paint.getTextBounds(char, 0, 1, textBounds)

        // Baseline that centers the glyph vertically within the bounds
        val textHeight = textBounds.height()
        // Example: with top 0 and height 48, glyph bounds of top -30 and bottom 4 give a height of
        // 34 and a baseline of 0 + 7 + 34 - 4 = 37, so the glyph spans 7 to 41.
        val cy = bounds.top + (textSize - textHeight) / 2f + textHeight - textBounds.bottom
        canvas.drawText(char, bounds.exactCenterX(), cy, paint)
    }

    override fun isStateful() = true

    override fun setState(stateSet: IntArray): Boolean {
        val oldAlpha = paint.alpha

        // Any state set lacking state_enabled, an empty one included, counts as disabled, and an
        // iconAlpha of 255 then gives 127 by integer division.
        val newAlpha = if (isEnabled(stateSet))
            iconAlpha
        else
            iconAlpha / 2
        paint.alpha = newAlpha

        // True only when the alpha changed, which tells the caller to redraw.
        return oldAlpha != newAlpha
    }

    override fun setAlpha(alpha: Int) {
        iconAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun clearColorFilter() {
        paint.colorFilter = null
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private fun isEnabled(stateSet: IntArray): Boolean = stateSet.any { it == android.R.attr.state_enabled }

}
