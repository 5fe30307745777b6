/*
 * Builds the home toolbar row in code: a title group holding the app-name label and a small
 * loading spinner, a flexible gap, then search, about and favorites buttons. Every tap is passed
 * to one callback as a ToolbarView menu constant. Title taps go through an Rx subscription that
 * exists only while the view is attached. Four Animator factories slide and fade the same
 * children, for the toolbar's own entry and exit and for the hand-off to and from search, and
 * reset() puts their translations and alpha back to rest. onMenuClick must be called before any
 * tap, because the callback is lateinit.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding.view.clicks

import fr.castorflex.android.circularprogressbar.CircularProgressBar
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable

import io.bratavex.R
import io.bratavex.extension.isInsideView
import io.bratavex.extension.markGone
import io.bratavex.extension.markOpaque
import io.bratavex.extension.markTransparent
import io.bratavex.extension.markVisible
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationX
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Only enterAnimator and exitAnimator override ToolbarView.Transitionable; the search pair and
 * reset are extra public calls.
 */
class ToolbarHomeView(context: Context) : LinearLayout(context), ToolbarView.Transitionable {

    /**
     * Kept so onDetachedFromWindow can end the title stream; it stays null until the first attach.
     */
    private var titleClicks: Subscription? = null

    /**
     * Points at the inner linearLayout, not the label, so title animations move the label and the
     * spinner container together.
     */
    private lateinit var titleView: View
    private lateinit var titleTextView: TextView
    private lateinit var searchButton: ImageButton
    private lateinit var favoritesButton: ImageButton
    private lateinit var aboutButton: ImageButton
    /**
     * The 25dp frame around the spinner; the search transitions hide and restore it separately
     * from toggleLoading.
     */
    private lateinit var progressContainerView: View

    /**
     * Set by onMenuClick; a click that arrives before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var didClick: (Int) -> Unit
    private lateinit var progressView: View

    init {
        setupView()
    }



    // ------------------------- Lifecycle ------------------------- //

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // throttleFirst passes the first tap and drops any more within 1500 ms, so a double tap
        // yields one MENU_HOME_TITLE. Each attach creates a new subscription.
        titleClicks = titleView.clicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ didClick(ToolbarView.MENU_HOME_TITLE) })
    }

    override fun onDetachedFromWindow() {
        // Unsubscribing here stops the detached view from still delivering title clicks; the ?.
        // covers a detach with no prior subscription.
        titleClicks?.unsubscribe()
        super.onDetachedFromWindow()
    }

    // ------------------------- Interface ------------------------- //

    fun onMenuClick(didClick: (Int) -> Unit) {
        this.didClick = didClick
    }

    fun toggleLoading(toggled: Boolean) {
        // Only the inner spinner changes; its fixed-size container keeps its slot, so the buttons
        // do not shift.
        if (toggled) progressView.markVisible() else progressView.markGone()
    }

    /**
     * On a 300 ms base, the first group slides search left so its x lands 10dp from this view's
     * left edge and fades about and favorites out. For example, x = 300px and 10dp = 30px gives a
     * translation of -270px. The second group starts at 165 ms (55%) and runs 114 ms (38%). It
     * moves the title left by the label width plus 16dp, the group's left margin, so the title
     * clears the edge.
     */
    fun exitAnimatorForSearch() : Animator {
        val duration = 300L
        // Hidden at once, before the animator runs; only the end action of enterAnimatorFromSearch
        // shows it again.
        progressContainerView.markGone()
        return animation {
            play {
                setDuration(duration)
                play(searchButton.animatedTranslationX(-(searchButton.x - context.dip(10))))
                play(aboutButton.animatedAlpha(0.0f))
                play(favoritesButton.animatedAlpha(0.0f))
            }
            play {
                startDelay = duration * 55 / 100
                setDuration(duration * 38 / 100)
                play(titleView.animatedTranslationX(-(titleTextView.width.toFloat() + context.dip(16))))
            }
        }.buildAnimator()
    }

    /**
     * Reverses exitAnimatorForSearch after a 250 ms delay: the title returns to 0 in 210 ms (70%),
     * and search returns to 0 while about and favorites fade in over 300 ms.
     */
    fun enterAnimatorFromSearch(): Animator {
        val duration = 300L
        progressContainerView.markGone()
        return animation {
            play {
                startDelay = 250L
                play {
                    setDuration(duration * 70 / 100)
                    play(titleView.animatedTranslationX(0.0f))
                }
                play {
                    setDuration(duration)
                    play(searchButton.animatedTranslationX(0.0f))
                    play(favoritesButton.animatedAlpha(1.0f))
                    play(aboutButton.animatedAlpha(1.0f))
                }
                // The spinner container reappears only after everything is back in place.
                onEnd { progressContainerView.markVisible() }
            }
        }.buildAnimator()
    }

    override fun enterAnimator(): Animator {
        val duration = 300L
        // A negative toolbar height in pixels, so each child starts exactly one toolbar above its
        // resting place.
        val yStart = -context.dip(ToolbarView.HEIGHT).toFloat()
        // Start values are written here, not by the caller, because the returned animator only
        // animates toward translation 0 and alpha 1.
        titleView.translationY = yStart
        titleView.markTransparent()
        searchButton.translationY = yStart
        searchButton.markTransparent()
        aboutButton.translationY = yStart
        aboutButton.markTransparent()
        favoritesButton.translationY = yStart
        favoritesButton.markTransparent()
        return animation {
            play {
                setDuration(duration)
                play(titleView.animatedTranslationY(0.0f))
                play(titleView.animatedAlpha(1.0f))
                play(searchButton.animatedTranslationY(0.0f))
                play(searchButton.animatedAlpha(1.0f))
                play(aboutButton.animatedTranslationY(0.0f))
                play(aboutButton.animatedAlpha(1.0f))
                play(favoritesButton.animatedTranslationY(0.0f))
                play(favoritesButton.animatedAlpha(1.0f))
            }
        }.buildAnimator()
    }

    /**
     * Sets no start values; it animates from wherever the children currently are, up one toolbar
     * height to alpha 0.
     */
    override fun exitAnimator(): Animator {
        val duration = 300L
        val yStart = -context.dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                setDuration(duration)
                play(titleView.animatedTranslationY(yStart))
                play(titleView.animatedAlpha(0.0f))
                play(searchButton.animatedTranslationY(yStart))
                play(searchButton.animatedAlpha(0.0f))
                play(aboutButton.animatedTranslationY(yStart))
                play(aboutButton.animatedAlpha(0.0f))
                play(favoritesButton.animatedTranslationY(yStart))
                play(favoritesButton.animatedAlpha(0.0f))
            }
        }.buildAnimator()
    }

    /**
     * Only title and search get their translationX cleared, because only they move sideways.
     * Spinner container visibility is not restored here.
     */
    fun reset() {
        titleView.translationY = 0.0f
        searchButton.translationY = 0.0f
        aboutButton.translationY = 0.0f
        favoritesButton.translationY = 0.0f
        titleView.translationX = 0.0f
        searchButton.translationX = 0.0f
        titleView.markOpaque()
        searchButton.markOpaque()
        aboutButton.markOpaque()
        favoritesButton.markOpaque()
    }

    /**
     * Tests titleTextView rather than titleView, so touches on the spinner area do not count as
     * handled.
     */
    internal fun handlesTouch(ev: MotionEvent) : Boolean {
        return (titleTextView.isInsideView(ev)
                || searchButton.isInsideView(ev)
                || aboutButton.isInsideView(ev)
                || favoritesButton.isInsideView(ev))
    }



    // ------------------------- UI ------------------------- //

    private fun setupView() {
        // Children are added to this horizontal LinearLayout in order (title group, spacer,
        // search, about, favorites), and that order sets their left-to-right placement.
        linearLayout {
            lparams(wrapContent, matchParent) { leftMargin = dip(16) }
            titleView = this
            titleTextView = textView {
                lparams(wrapContent, matchParent)
                setTr(R.string.app_name)
                gravity = Gravity.CENTER_VERTICAL
                setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
            }
            frameLayout {
                // A fixed 25dp square, so showing or hiding the spinner never changes the row's
                // layout.
                layoutParams = LinearLayout.LayoutParams(dip(25), dip(25)).apply {
                    leftMargin = dip(16)
                    gravity = Gravity.CENTER_VERTICAL
                }
                progressView = customView<CircularProgressBar> {
                    layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    markGone()
                    isIndeterminate = true
                    indeterminateDrawable = CircularProgressDrawable
                            .Builder(context)
                            .color(color(Color.WHITE))
                            .style(CircularProgressDrawable.STYLE_ROUNDED)
                            .strokeWidth(dip(2).toFloat())
                            .sweepSpeed(1.0f)
                            .sweepInterpolator(AccelerateDecelerateInterpolator())
                            .angleInterpolator(AccelerateDecelerateInterpolator())
                            .build()
                }
                progressContainerView = this
            }
        }
        // Flexible gap pushing the buttons to the end
        space { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply { weight = 1.0f } }
        // Each button fills the toolbar height, and the transparent background leaves only the
        // icon visible.
        ankoView({ AppCompatImageButton(it) }, 0) {
            layoutParams = LinearLayout.LayoutParams(dip(40), matchParent)
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_search
            backgroundColor = color(Color.TRANSPARENT)
            // Unlike the title, these clicks are not throttled, so rapid taps each reach didClick.
            onClick { didClick(ToolbarView.MENU_HOME_SEARCH) }
            searchButton = this
        }
        ankoView({ AppCompatImageButton(it) }, 0) {
            layoutParams = LinearLayout.LayoutParams(dip(40), matchParent)
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_about
            backgroundColor = color(Color.TRANSPARENT)
            onClick { didClick(ToolbarView.MENU_HOME_ABOUT) }
            aboutButton = this
        }
        ankoView({ AppCompatImageButton(it) }, 0) {
            // Wider than the other two buttons, at 44dp, with 17dp of left padding; the centered
            // icon sits in the remaining space.
            layoutParams = LinearLayout.LayoutParams(dip(44), matchParent)
            leftPadding = dip(17)
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_favorites
            backgroundColor = color(Color.TRANSPARENT)
            onClick { didClick(ToolbarView.MENU_HOME_FAVORITES) }
            favoritesButton = this
        }
    }

}
