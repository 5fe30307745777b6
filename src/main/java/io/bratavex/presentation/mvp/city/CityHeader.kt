/*
 * Builds the city list's header in code: a white, padded vertical layout with a centered gray
 * message above a centered vote button. The views are created once in init. The click action
 * arrives later through bind. The button's listener reads the stored callback on each tap, so it
 * calls whichever callback was bound most recently, and EMPTY_FUNCTION before any bind.
 */
package io.bratavex.presentation.mvp.city

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.widget.LinearLayout

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.onClick
import org.jetbrains.anko.backgroundColor

import io.bratavex.R
import io.bratavex.global.EMPTY_FUNCTION
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.widget.GreenTransparentButton

class CityHeader(context: Context) : LinearLayout(context) {

    /**
     * Replaced on each bind; the adapter binds the header every time it is shown, so the latest
     * callback wins.
     */
    private var didClickVote: () -> Unit = EMPTY_FUNCTION

    init {
        setupView()
    }

    fun bind(didClickVote: () -> Unit) {
        this.didClickVote = didClickVote
    }

    private fun setupView() {

        orientation = LinearLayout.VERTICAL
        backgroundColor = color(Color.WHITE)
        // Padding is given in dp, so 30 becomes 60 px at a density of 2.
        horizontalPadding = context.dip(30)
        verticalPadding = context.dip(20)

        // children are created with the parent's (wrapped) context and added through the view DSL helpers
        val textView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        val textParams = LinearLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Puts a 16 dp gap between the message and the button below it.
        textParams.bottomMargin = textView.context.dip(16)
        textView.layoutParams = textParams
        textView.setFont(Font(FONT_AVENIR_MEDIUM, 15, Color.GRAY))
        textView.tr = R.string.cities_city_not_found
        textView.gravity = Gravity.CENTER_HORIZONTAL
        // The order of adding decides the vertical order: message first, then button.
        AnkoInternals.addView(this, textView)

        val button = GreenTransparentButton(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0), R.string.cities_vote)
        // Wrap-content width plus center gravity keeps the button centered rather than stretched
        // across the header.
        val buttonParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL
        button.layoutParams = buttonParams
        // The lambda reads the field when tapped rather than when set up, so a bind made after
        // construction still takes effect.
        button.onClick { didClickVote() }
        AnkoInternals.addView(this, button)
    }
}
