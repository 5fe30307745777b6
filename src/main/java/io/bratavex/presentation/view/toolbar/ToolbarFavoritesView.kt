/*
 * Builds the favorites screen's toolbar content: a title at the top left and a filter button
 * pinned to the right, inside a FrameLayout. Tapping the button reports MENU_FAVORITES_FILTER
 * through the callback stored by onMenuClick. That callback must be set before the first tap,
 * because the field is lateinit and reading it earlier throws. bindFilterVisibility shows or hides
 * the button. handlesTouch lets module code ask whether a MotionEvent lands on the button, using
 * isInsideView. enterAnimator and exitAnimator are plain methods here rather than overrides. They
 * mirror the donate toolbar's animators but have no start delay.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import org.jetbrains.anko.horizontalPadding

import io.bratavex.R
import io.bratavex.extension.isInsideView
import io.bratavex.extension.markGone
import io.bratavex.extension.markTransparent
import io.bratavex.extension.markVisible
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.wrapContent

class ToolbarFavoritesView(context: Context) : FrameLayout(context) {

    private lateinit var titleTextView: TextView
    private lateinit var filterImageButton: ImageButton

    init {
        setupView()
    }

    private lateinit var didClick: (viewId: Int) -> Unit
    fun onMenuClick(didClick: (viewId: Int) -> Unit) {
        this.didClick = didClick
    }

    /**
     * If hidden with markGone, the button can be brought back later with markVisible.
     */
    fun bindFilterVisibility(visible: Boolean) {
        if (visible) filterImageButton.markVisible() else filterImageButton.markGone()
    }

    // Animators
    //

    fun enterAnimator(): Animator {
        // The title and button are placed one toolbar height down and made transparent before the
        // animator exists. Each call therefore starts the slide from the same point, whatever an
        // earlier exit left behind.
        titleTextView.translationY = dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        filterImageButton.translationY = dip(ToolbarView.HEIGHT).toFloat()
        filterImageButton.markTransparent()
        return animation {
            play {
                // There is no startDelay, so the slide and fade begin as soon as the animator
                // starts and last 300 ms.
                duration = 300
                play(titleTextView.animatedTranslationY(0f))
                play(titleTextView.animatedAlpha(1f))
                play(filterImageButton.animatedTranslationY(0f))
                play(filterImageButton.animatedAlpha(1f))
            }
        }.buildAnimator()
    }

    fun exitAnimator(): Animator {
        // Unlike enterAnimator, this sets no starting position. Both views move from their current
        // offset down by one toolbar height and fade out.
        val translationY = dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                duration = 300
                play(titleTextView.animatedTranslationY(translationY))
                play(titleTextView.animatedAlpha(0f))
                play(filterImageButton.animatedTranslationY(translationY))
                play(filterImageButton.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    // Internal
    //

    internal fun handlesTouch(ev: MotionEvent): Boolean = filterImageButton.isInsideView(ev)

    // Setup
    //

    private fun setupView() {
        titleTextView = ankoView({ TextView(it) }, 0) {
            // The FrameLayout places the title at the top left by default. horizontalPadding pads
            // both sides by 16dp inside the TextView rather than adding margin outside it.
            layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            horizontalPadding = dip(16)
            gravity = Gravity.CENTER_VERTICAL
            setTr(R.string.favorites_title)
            setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
        }

        filterImageButton = ankoView({ AppCompatImageButton(it) }, 0) {
            // The button has a fixed 50dp width and is pinned to the right edge, 7dp in. Its image
            // is centred without scaling.
            layoutParams = FrameLayout.LayoutParams(dip(50), wrapContent).apply {
                rightMargin = dip(7)
                gravity = Gravity.RIGHT
            }
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_filter
            backgroundColor = color(Color.TRANSPARENT)
            // The click reads the lateinit didClick field. If onMenuClick has not been called yet,
            // tapping here throws instead of reporting the filter id.
            onClick { didClick(ToolbarView.MENU_FAVORITES_FILTER) }
        }
    }
}
