/*
 * Shows a full-screen, dimmed tutorial overlay for one of three screens: home, station or
 * favorites. setupView builds three stacked panels of arrows and captions, all gone, and the
 * overlay itself also starts gone. Each bind method turns on the tutorial status bar, reveals one
 * panel and fades the overlay in over 300 ms. A tap on the overlay, or a back press while it is
 * visible, sends the matching Type constant to the attached callback. bindHide turns the status
 * bar off, fades out and hides every panel, so call it between two binds to keep only one panel
 * showing.
 */
package io.bratavex.presentation.view.main_activity

import android.animation.ObjectAnimator
import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import architect.nav.HandlesBack

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView

import io.bratavex.R
import io.bratavex.extension.animateVisible
import io.bratavex.extension.isVisible
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.setDidEnd
import io.bratavex.global.EMPTY_INT_FUNCTION
import io.bratavex.presentation.handler.ActivityHandler
import io.bratavex.presentation.mvp.favorites.FavoritesRow
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.view.toolbar.ToolbarView

/**
 * Implements HandlesBack so a back press can be consumed while the overlay is showing.
 */
class TutorialView(context: Context) :
        FrameLayout(context), HandlesBack {

    /**
     * A bind method makes its panel visible, and only the end of bindHide's fade hides them again,
     * so binding twice without hiding leaves two panels visible.
     */
    private lateinit var homeView: View
    private lateinit var stationView: View
    private lateinit var favoritesView: View

    /**
     * Receives a Type constant when the overlay is tapped or back is pressed while it is visible.
     * It holds EMPTY_INT_FUNCTION whenever nothing is attached.
     */
    private var callback: (Int) -> Unit = EMPTY_INT_FUNCTION

    /**
     * Used only to reach the activity, so the bind methods can toggle the tutorial status bar.
     */
    private val activityHandler: ActivityHandler

    init {
        setupView()
        activityHandler = ActivityHandler.get(context)
    }

    /**
     * Replaces any earlier callback, because only one listener is kept.
     */
    fun attachCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    /**
     * Clears only when the given function equals the stored one. An older owner detaching after a
     * newer attach therefore leaves the newer callback in place.
     */
    fun detachCallback(callback: (Int) -> Unit) {
        if (this.callback == callback) {
            this.callback = EMPTY_INT_FUNCTION
        }
    }

    /**
     * Padding on the overlay shrinks the area its match-parent panels fill, so arrows and captions
     * with bottom gravity sit that much higher.
     */
    fun bindBottomPadding(bottomPadding: Int) {
        this.bottomPadding = bottomPadding
    }

    /**
     * The panel is made visible before the overlay animates in, so it appears together with the
     * fade.
     */
    fun bindHome() {
        activityHandler.activity.showTutorialStatusBar()
        homeView.markVisible()
        animateVisible(300)
    }

    fun bindStation() {
        activityHandler.activity.showTutorialStatusBar()
        stationView.markVisible()
        animateVisible(300)
    }

    fun bindFavorites() {
        activityHandler.activity.showTutorialStatusBar()
        favoritesView.markVisible()
        animateVisible(300)
    }

    fun bindHide() {
        activityHandler.activity.hideTutorialStatusBar()
        // Fades alpha to 0 over the same 300 ms. Marking the overlay gone waits for the end
        // listener so the fade can be seen, and all three panels are reset so the next bind shows
        // only its own.
        ObjectAnimator.ofFloat(this, View.ALPHA, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            setDidEnd {
                markGone()
                homeView.markGone()
                stationView.markGone()
                favoritesView.markGone()
            }
            start()
        }
    }

    /**
     * Checks the panels in order, so home wins over station. Favorites is sent whenever neither
     * home nor station is visible, including when no panel is visible.
     */
    private fun performCallback() {
        callback(when {
            homeView.isVisible -> Type.HOME
            stationView.isVisible -> Type.STATION
            else -> Type.FAVORITES
        })
    }

    private fun setupView() {
        // Black at 0.8 alpha dims the screen behind the captions.
        backgroundColor = color(Color.BLACK_PURE, 0.8f)
        markGone()
        // Setting a click listener makes the overlay clickable, so taps it handles do not fall
        // through to views underneath.
        onClick { performCallback() }

        homeView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone()

            textView {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = context.dip(16)
                    topMargin = context.dip(15)
                }

                setTr(R.string.app_name)
                setFont(Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE))
            }

            // Theme 0 adds no themed wrapper, and ankoView adds the image view to this panel as a
            // child.
            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = context.dip(120)
                    topMargin = context.dip(30)
                }

                imageResource = R.drawable.tutorial_home_top_arrow
            }

            // contentTextView applies its default font and gravity after this block, so the values
            // set here hold only because they match those defaults.
            contentTextView {
                layoutParams = FrameLayout.LayoutParams(context.dip(240), WRAP_CONTENT).apply {
                    topMargin = context.dip(112)
                    leftMargin = context.dip(69)
                }

                setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.WHITE))
                setTr(R.string.tutorial_home_title)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // Inflated with this panel as the parent only to resolve layout params, not attached.
            // ankoView adds it to the panel, and the params are then replaced.
            ankoView({ it.layoutInflater.inflate(R.layout.tutorial_home_fab, this, false) as FloatingActionButton }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    bottomMargin = context.dip(20)
                    rightMargin = context.dip(16)
                }
            }

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    bottomMargin = context.dip(35)
                    rightMargin = context.dip(85)
                }

                imageResource = R.drawable.tutorial_home_bottom_arrow
            }

            contentTextView {
                setTr(R.string.tutorial_home_button_android)

                layoutParams = FrameLayout.LayoutParams(context.dip(175), WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    bottomMargin = context.dip(90)
                    rightMargin = context.dip(67)
                }
            }
        }

        stationView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone()

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = context.dip(10)
                }

                imageResource = R.drawable.view_station_alert_active
            }

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = context.dip(35)
                    // With CENTER_HORIZONTAL, a FrameLayout centers the child and then adds
                    // leftMargin. A value of -43 dp therefore moves the arrow 43 dp left of
                    // center.
                    leftMargin = -context.dip(43)
                }

                imageResource = R.drawable.tutorial_station_arrow
            }

            contentTextView {
                layoutParams = FrameLayout.LayoutParams(context.dip(190), WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = context.dip(120)
                    leftMargin = -context.dip(65)
                }

                setTr(R.string.tutorial_view_station_alert)
            }
        }

        favoritesView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone()

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // Puts the icon at the vertical middle of the first row under the toolbar,
                    // raised 9 dp. Both heights are used as dp because the sum passes through dip.
                    topMargin = context.dip(ToolbarView.HEIGHT + FavoritesRow.HEIGHT / 2 - 9)
                }

                imageResource = R.drawable.favorites_dragdrop
            }

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = context.dip(86)
                    leftMargin = context.dip(30)
                }

                imageResource = R.drawable.tutorial_favorites_reorder_arrow
            }

            contentTextView {
                layoutParams = FrameLayout.LayoutParams(context.dip(241), WRAP_CONTENT).apply {
                    topMargin = context.dip(10)
                    leftMargin = context.dip(50)
                }

                setTr(R.string.tutorial_favourites_reorder)
            }

            ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.RIGHT
                    // Uses the same pattern one row lower: the toolbar, plus a full first row,
                    // plus half of the second, raised 7 dp, lines up with the middle of the second
                    // row.
                    topMargin = context.dip(ToolbarView.HEIGHT + FavoritesRow.HEIGHT + FavoritesRow.HEIGHT / 2 - 7)
                    rightMargin = context.dip(30)
                }

                imageResource = R.drawable.tutorial_favorites_swipe_arrow
            }

            contentTextView {
                layoutParams = FrameLayout.LayoutParams(context.dip(190), WRAP_CONTENT).apply {
                    gravity = Gravity.RIGHT
                    topMargin = context.dip(230)
                    rightMargin = context.dip(15)
                }

                setTr(R.string.tutorial_favourites_swipe)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    // Adds a centered tutorial text to this group; the default style is applied after init
    fun ViewGroup.contentTextView(init: TextView.() -> Unit): TextView {
        // Creating the text view through ankoView adds it to the receiver group, which is how each
        // panel gets its captions.
        return ankoView({ AppCompatTextView(it) }, 0) {
            init()

            // 1.2 is a line-height multiplier, with 0 extra spacing added.
            setLineSpacing(0f, 1.2f)
            setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.WHITE))
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    // ---------------------------------------------------------------------------------------------

    override fun onBackPressed(): Boolean {
        // Consumes back only while the overlay is visible, and reports the current panel. It does
        // not hide the overlay itself; returning false leaves the press unhandled here.
        return when {
            isVisible -> {
                performCallback()
                true
            }

            else -> false
        }
    }

    // ---------------------------------------------------------------------------------------------

    object Type {
        const val HOME = 1
        const val STATION = 2
        const val FAVORITES = 3
    }
}
