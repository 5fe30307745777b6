package io.bratavex.presentation.view.donate

import android.content.Context
import android.support.v7.widget.y
import android.widget.LinearLayout
import f.a.a.a.a_2
import app.widget.h_2
import app.widget.j
import app.widget.k
import io.bratavex.R
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

/**
 * Stacks a title above a body text. Both use the same font at size 16; only the color sets them
 * apart.
 */
class DonateTitleView(context: Context) : LinearLayout(context) {

    init {
        setupView()
    }

    private fun setupView() {
        orientation = LinearLayout.VERTICAL
        j.B(this, k.E(context, 30))
        j.y(this, k.E(context, 40))

        val title = y(a_2.aWH.F(a_2.aWH.a(this), 0))
        title.layoutParams = LinearLayout.LayoutParams(h_2.IR(), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = k.E(title.context, 18)
        }
        title.setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
        title.setTr(R.string.donate_content_title_android)
        // Add order is display order in this vertical layout, so the title must be added before
        // the content.
        a_2.aWH.a(this, title)

        val content = y(a_2.aWH.F(a_2.aWH.a(this), 0))
        content.layoutParams = LinearLayout.LayoutParams(h_2.IR(), LinearLayout.LayoutParams.WRAP_CONTENT)
        content.setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
        content.setTr(R.string.donate_content)
        a_2.aWH.a(this, content)
    }
}
