/*
 * A full-size reveal container that shows a right-aligned menu card with two sort options,
 * automatic and manual. show() makes the container visible and opens the card with a circular
 * reveal, and hide() fades the card out before hiding the container. The flags isRevealed and
 * isAnimating decide whether each call runs. Tapping the backdrop or the back button closes the
 * menu. Tapping an option closes it and passes MENU_AUTOMATIC or MENU_MANUAL to the attached
 * callback, and bind() highlights the active option.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import io.codetail.animation.ViewAnimationUtils
import io.codetail.widget.RevealFrameLayout
import io.bratavex.R
import io.bratavex.extension.log
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.global.EMPTY_INT_FUNCTION
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout

class ToolbarOverflowMenuView(context: Context): RevealFrameLayout(context) {

    /**
     * Set true at the start of show() and false at the start of hide(); onBackPressed reads it to
     * decide whether to consume the press.
     */
    private var isRevealed: Boolean = false
    /**
     * Only hide() sets this, for the length of the fade. While it is true, show() and hide() both
     * return without doing anything.
     */
    private var isAnimating: Boolean = false
    /**
     * Receives MENU_AUTOMATIC or MENU_MANUAL; until a callback is attached, clicks go to
     * EMPTY_INT_FUNCTION.
     */
    private var clickCallback: (Int) -> Unit = EMPTY_INT_FUNCTION

    /**
     * Assigned by setupView() from init, so they are set before any public method can run.
     */
    private lateinit var contentView: View
    private lateinit var automaticTextView: TextView
    private lateinit var manualTextView: TextView

    companion object {
        const val MENU_AUTOMATIC = 1
        const val MENU_MANUAL = 2

        /**
         * Card width in dp; show() also derives the reveal centre and radius from it.
         */
        private const val CONTENT_WIDTH = 230
    }

    init {
        setupView()
    }

    //---------- PUBLIC INTERFACE ----------//

    fun attachCallback(callback: (Int) -> Unit) {
        log("attach toolbar overflow menu callback")
        this.clickCallback = callback
    }

    /**
     * Clears the callback only when the same function is passed in; any other function leaves the
     * current callback attached.
     */
    fun detachCallback(callback: (Int) -> Unit) { if (this.clickCallback == callback) {
        log("detach toolbar overflow menu callback")
        this.clickCallback = EMPTY_INT_FUNCTION
    } }


    /**
     * Returns true when the press was used to start hiding the menu.
     */
    fun onBackPressed(): Boolean {
        return if (this.isRevealed) { this.hide().let { true } } else false
    }

    /**
     * Colours one option cyan and the other black, so exactly one reads as selected.
     */
    fun bind(automaticSortEnabled: Boolean) {
        (if (automaticSortEnabled) this.automaticTextView else this.manualTextView)
                .textColor = color(Color.CYAN_MEDIUM)
        (if (automaticSortEnabled) this.manualTextView else this.automaticTextView)
                .textColor = color(Color.BLACK)
    }

    //---------- ANIMATION ----------//

    fun show() {
        if (!this.isRevealed && !this.isAnimating) {
            this.isRevealed = true

            this.markVisible()
            // Needed because setupView starts the card at alpha 0 and each hide() fades it back to
            // 0.
            this.contentView.alpha = 1f

            AnimatorSet().apply {
                duration = 320
                // With CONTENT_WIDTH 230, the circle is centred at 205dp, 25dp inside the card,
                // and grows from radius 0 to 280dp.
                play(ViewAnimationUtils.createCircularReveal(this@ToolbarOverflowMenuView.contentView,
                        context.dip(CONTENT_WIDTH - 25), context.dip(25), 0f,
                        context.dip(CONTENT_WIDTH + 50).toFloat()))
            }.start()
        }
    }

    /**
     * Only the card fades; the container stays visible until the fade ends.
     */
    private fun hide() {
        if (this.isRevealed && !this.isAnimating) {
            this.isRevealed = false
            this.isAnimating = true

            AnimatorSet().apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                play(ObjectAnimator.ofFloat(this@ToolbarOverflowMenuView.contentView, View.ALPHA, 0f))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Hiding the container here, not at the start, keeps the backdrop catching
                        // taps until the fade is over.
                        this@ToolbarOverflowMenuView.markGone()
                        this@ToolbarOverflowMenuView.isAnimating = false
                    }
                })
            }.start()
        }
    }

    //---------- CLICK HANDLING ----------//

    private fun didClick(menu: Int) {
        // The menu starts closing before the callback runs, so the callback sees isRevealed
        // already false.
        hide()
        this.clickCallback(menu)
    }

    //---------- UI DEFINITION ----------//

    private fun setupView() {
        // The container starts hidden; show() is what makes it visible.
        this.markGone()
        // Taps on the container outside the card close the menu.
        onClick { hide() }

        this.contentView = verticalLayout {
            // Pins the card to the top-right corner with a 10dp margin.
            layoutParams = FrameLayout.LayoutParams(dip(CONTENT_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.RIGHT
                rightMargin = dip(10)
                topMargin = dip(10)
            }
            backgroundResource = R.drawable.menu_overflow_background

            horizontalPadding = dip(18)
            topPadding = dip(17)
            bottomPadding = dip(20)
            // Keeps the card invisible until show() sets alpha to 1.
            alpha = 0f

            // Its 9dp bottom margin plus the manual option's 9dp top margin leave 18dp between the
            // two rows.
            automaticTextView = ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = dip(9)
                }
                setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
                setTr(R.string.favorites_sort_automatic)
                onClick { didClick(MENU_AUTOMATIC) }
            }

            manualTextView = ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dip(9)
                }
                setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
                setTr(R.string.favorites_sort_manual)
                onClick { didClick(MENU_MANUAL) }
            }
        }
    }

}
