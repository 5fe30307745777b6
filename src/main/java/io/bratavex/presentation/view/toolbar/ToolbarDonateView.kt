/*
 * Builds the donate screen's toolbar content: a title in a horizontal row, followed by an image,
 * with both vertically centred. It also supplies the slide-and-fade animators that
 * ToolbarView.Transitionable asks for. init builds the two views before either animator can run.
 * The animators then work on those lateinit fields. enterAnimator sets its own start state and
 * exitAnimator does not, so an exit continues from wherever the views last stopped.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.bratavex.R
import io.bratavex.extension.markTransparent
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class ToolbarDonateView(context: Context) : LinearLayout(context), ToolbarView.Transitionable {

    private lateinit var titleTextView: TextView
    private lateinit var titleImageView: ImageView

    init {
        setupView()
    }

    fun onMenuClick(didClick: (viewId: Int) -> Unit) {
        this.didClick = didClick
    }

    private lateinit var didClick: (viewId: Int) -> Unit

    // Animators
    //

    override fun enterAnimator(): Animator {
        // The start state is set before the animator is built: both views sit one toolbar height
        // (converted from dp to pixels) below their place and are transparent. This lets each
        // enter replay the full slide-up even after an exit.
        titleTextView.translationY = dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        titleImageView.translationY = dip(ToolbarView.HEIGHT).toFloat()
        titleImageView.markTransparent()
        return animation {
            play {
                // All four property animations belong to this block, which carries a 200 ms delay
                // and a 300 ms duration.
                startDelay = 200
                duration = 300
                play(titleTextView.animatedTranslationY(0f))
                play(titleTextView.animatedAlpha(1f))
                play(titleImageView.animatedTranslationY(0f))
                play(titleImageView.animatedAlpha(1f))
            }
        }.buildAnimator()
    }

    override fun exitAnimator(): Animator {
        // No start values are set here. The views slide from their current offset down to one
        // toolbar height and fade to fully transparent, mirroring enterAnimator.
        val translationY = dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                startDelay = 200
                duration = 300
                play(titleTextView.animatedTranslationY(translationY))
                play(titleTextView.animatedAlpha(0f))
                play(titleImageView.animatedTranslationY(translationY))
                play(titleImageView.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    // Setup
    //

    private fun setupView() {
        // The theme argument is 0, so no extra theme is applied. Because a LinearLayout lays out
        // horizontally by default, the title sits 16dp from the left and the image follows 10dp
        // after it.
        titleTextView = ankoView({ TextView(it) }, 0) {
            layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                leftMargin = dip(16)
            }
            // This gravity centres the text inside the TextView. The image is centred instead
            // through its layout params gravity, which places it within the row.
            gravity = Gravity.CENTER_VERTICAL
            setTr(R.string.donate_title)
            setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
        }

        titleImageView = ankoView({ AppCompatImageView(it) }, 0) {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dip(10)
                gravity = Gravity.CENTER_VERTICAL
            }
            imageResource = R.drawable.toolbar_favorites
        }
    }
}
