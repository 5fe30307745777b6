/*
 * Builds a fixed donate header: a vertical column holding a title line and a body text, both full
 * width and sized to their text. Everything is created once from init; the class has no binding
 * step and no state after construction.
 */
package io.bratavex.presentation.view.donate

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.widget.LinearLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding
import io.bratavex.R
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

class DonateTitleView(context: Context) : LinearLayout(context) {

    init {
        // Runs during construction, so both text views exist as soon as the view is created.
        setupView()
    }

    private fun setupView() {
        orientation = LinearLayout.VERTICAL
        horizontalPadding = context.dip(30)
        topPadding = context.dip(40)

        // A theme argument of 0 leaves the child on this layout's own context; the content view
        // below is created the same way.
        val title = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        title.layoutParams = LinearLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // Only the title gets a bottom margin, which sets the 18dp gap before the content.
            bottomMargin = title.context.dip(18)
        }
        title.setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
        title.setTr(R.string.donate_content_title_android)
        AnkoInternals.addView(this, title)

        val content = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        content.layoutParams = LinearLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Same font and size as the title, so the gray color is the only visual difference between
        // the two.
        content.setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
        content.setTr(R.string.donate_content)
        AnkoInternals.addView(this, content)
    }
}
