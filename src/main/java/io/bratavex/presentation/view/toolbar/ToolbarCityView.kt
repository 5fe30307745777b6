/*
 * Shows the cities title as a full-size text view and supplies animators that slide it in from
 * below and out downward. The enter animator resets the title to its start position and
 * transparency when it is built, while the exit animator starts from wherever the title currently
 * is. Both moves use the same distance of ToolbarView.HEIGHT in dip, so an exit followed by an
 * enter returns the title to its resting spot. onMenuClick stores a callback in didClick.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.dip
import io.bratavex.R
import io.bratavex.extension.markTransparent
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

class ToolbarCityView(context: Context) : FrameLayout(context) {

    private lateinit var titleTextView: TextView

    /**
     * Null until onMenuClick is called; each later call replaces the stored callback.
     */
    private var didClick: ((Int) -> Unit)? = null

    init {
        setupView()
    }

    fun onMenuClick(didClick: (Int) -> Unit) {
        this.didClick = didClick
    }

    /**
     * The start state is applied at call time, not when the animator starts. The title is pushed
     * down by context.dip(ToolbarView.HEIGHT) and hidden
, then animated back to 0 and alpha 1 over 300
     * ms.
     */
    fun enterAnimator(): Animator {
        titleTextView.translationY = context.dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        return animation {
            play {
                duration = 300L
                play(animatedTranslationY(titleTextView, 0f))
                play(animatedAlpha(titleTextView, 1f))
            }
        }.buildAnimator()
    }

    /**
     * Unlike enterAnimator, this sets no start state, so the slide begins from the title's current
     * translation and alpha. It ends ToolbarView.HEIGHT dip below rest and fully transparent,
     * after 300 ms.
     */
    fun exitAnimator(): Animator {
        // Uses the same offset enterAnimator starts from, so the two animations mirror each other.
        val outsideBound = context.dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                duration = 300L
                play(animatedTranslationY(titleTextView, outsideBound))
                play(animatedAlpha(titleTextView, 0f))
            }
        }.buildAnimator()
    }

    private fun setupView() {
        val textView = TextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        // The title fills the whole frame, and the text is centered vertically within it.
        textView.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        textView.horizontalPadding = textView.context.dip(16)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTr(R.string.cities_title)
        textView.setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
        AnkoInternals.addView(this, textView)
        // Assigned here during init, so both animator methods can use it any time after
        // construction.
        titleTextView = textView
    }
}
