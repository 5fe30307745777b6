/*
 * Wraps a single centered text view in a FrameLayout to form a button whose height is always 36
 * dip. The frame carries the background resource. The text view is built with a context themed by
 * the GreenTransparentButton style and gets its text from setTr(key). It fills the whole frame, so
 * its ripple background covers the same area.
 */
package io.bratavex.presentation.view.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.widget.FrameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.backgroundResource
import io.bratavex.R
import io.bratavex.extension.allCaps
import io.bratavex.extension.withRippleSelectableBackground
import io.bratavex.global.exactMeasureSpec
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import org.jetbrains.anko.internals.AnkoInternals

class GreenTransparentButton(
    context: Context,
    val key: Int
) : FrameLayout(context) {

    init {
        backgroundResource = R.drawable.about_rate_button_background

        // The context is wrapped in the R.style.GreenTransparentButton theme before the view is
        // built, so that style's attributes reach it. The match-parent params make the text view,
        // and so its ripple and centered text, fill the frame.
        val textView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), R.style.GreenTransparentButton)).apply {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            withRippleSelectableBackground()
            horizontalPadding = context.dip(22)
            setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GREEN))
            setTr(key)
            allCaps = true
            gravity = Gravity.CENTER
        }
        AnkoInternals.addView(this, textView)
    }

    // The height is always forced to a fixed 36 units, whatever the parent asks for.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, exactMeasureSpec(context.dip(36)))
    }
}
