/*
 * Hosts six per-screen toolbar views and a ripple overlay in one FrameLayout of fixed height, and
 * switches between them either with animation (transitionScreen) or at once (resetScreen,
 * bindScreen). currentScreen records the screen id, and transitionScreen uses it to pick which
 * view animates out and which animates in. Menu clicks from the child views pass through
 * performClickCallback to a single callback, and are dropped while isTransitioning is set by a
 * running animation. Touches are watched in onInterceptTouchEvent to drive the overlay's ripple
 * without consuming them. setupView runs in the constructor, so every lateinit child exists before
 * any public method is called.
 */
package io.bratavex.presentation.view.toolbar

import android.animation.Animator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import io.bratavex.extension.isVisible
import io.bratavex.extension.log
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.withRippleSelectableBackground
import io.bratavex.global.Configuration
import io.bratavex.global.EMPTY_INT_FUNCTION
import io.bratavex.global.exactMeasureSpec
import io.bratavex.presentation.animator.animate
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.color

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view

class ToolbarView : FrameLayout {

    /**
     * MENU_ ids are the values handed to the click callback, and each is distinct. SCREEN_ ids are
     * a separate set, used only by transitionScreen and bindScreen, even though the numbers
     * overlap.
     */
    companion object {
        const val MENU_HOME_SEARCH = 1
        const val MENU_HOME_ABOUT = 2
        const val MENU_HOME_FAVORITES = 3
        const val MENU_SEARCH_CLOSE = 6
        const val MENU_HOME_TITLE = 5
        const val MENU_FAVORITES_FILTER = 7
        const val MENU_CITY = 4
        const val SCREEN_HOME = 1
        const val SCREEN_SEARCH = 2
        const val SCREEN_FAVORITES = 3
        const val SCREEN_ABOUT = 4
        const val SCREEN_DONATE = 5
        const val SCREEN_CITY = 6
        /**
         * Height in dp. onMeasure converts it to pixels with the current density.
         */
        const val HEIGHT = 56
    }

    // region ui
    private lateinit var homeView: ToolbarHomeView
    private lateinit var searchView: ToolbarSearchView
    private lateinit var favoritesView: ToolbarFavoritesView
    private lateinit var aboutView: ToolbarAboutView
    private lateinit var donateView: ToolbarDonateView
    private lateinit var cityView: ToolbarCityView
    /**
     * Touch ripple overlay. It is created last in setupView, so it is drawn above every toolbar.
     */
    private lateinit var rippleView: View
    // endregion

    // region configuration
    private var isTransitioning = false
    /**
     * Since -1 matches no SCREEN_ id, the first bindScreen or transitionScreen always passes its
     * inequality check. A transitionScreen(SCREEN_HOME) from this state matches no hide branch,
     * and every child starts gone, so nothing becomes visible; resetScreen or bindScreen must run
     * first.
     */
    private var currentScreen = -1 // This ensures we use an invalid state
    /**
     * Compared against EMPTY_INT_FUNCTION in attachCallback and detachCallback to tell whether a
     * real listener is attached.
     */
    private var clickCallback: (Int) -> Unit = EMPTY_INT_FUNCTION
    // endregion

    constructor(context: Context) : super(context) {
        setupView()
    }

    /**
     * The width spec passes through unchanged, but the height is forced exactly. For example, at
     * density 2.0 the toolbar is always 56 * 2 = 112 px tall, whatever the parent asks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, context.dip(ToolbarView.HEIGHT).exactMeasureSpec())
    }

    // region attachments
    fun attachCallback(callback: (Int) -> Unit) {
        // Only one listener is held. Attaching a second one replaces the first, and only the log
        // message differs.
        if (clickCallback == EMPTY_INT_FUNCTION) log(this, "attach toolbar callback")
        else log(this, "attach and override toolbar callback")

        clickCallback = callback
    }

    /**
     * Clears the callback only if the one passed is equal to the attached one. A late detach from
     * an old owner therefore leaves a newer callback in place.
     */
    fun detachCallback(callback: (Int) -> Unit) {
        if (clickCallback == callback) {
            log(this, "detach toolbar callback")
            clickCallback = EMPTY_INT_FUNCTION
        }
    }

    /**
     * The search, query and favorites-filter calls below go straight to the child views, which
     * already exist because setupView ran in the constructor.
     */
    fun attachSearchCallback(callback: (String) -> Unit) {
        searchView.attachCallback(callback)
    }

    fun detachSearchCallback(callback: (String) -> Unit) {
        searchView.detachCallback(callback)
    }

    fun bindSearchQuery(query: String) {
        searchView.bind(query)
    }

    fun bindFavoritesFilterVisibility(visible: Boolean) {
        favoritesView.bindFilterVisibility(visible)
    }
    // endregion

    // region states
    private fun performClickCallback(menuId: Int) {
        // Clicks that arrive mid-animation are dropped, not queued.
        if (isTransitioning.not()) {
            clickCallback.invoke(menuId)
        }
    }

    /**
     * Jumps to the home screen without animation. It hides all five other views and resets the
     * home and search views. It does not touch isTransitioning.
     */
    fun resetScreen() {
        currentScreen = SCREEN_HOME
        markVisible(view = homeView)
        homeView.reset()
        markGone(view = searchView)
        searchView.reset()
        markGone(view = aboutView)
        markGone(view = favoritesView)
        markGone(view = cityView)
        markGone(view = donateView)
    }

    /**
     * Only some pairs of screens animate. For home and about, the current screen picks the
     * outgoing view; for example, from SCREEN_CITY to SCREEN_HOME calls hideCity(false), which
     * brings the home view back. A pair with no branch, such as SCREEN_FAVORITES to SCREEN_ABOUT,
     * animates nothing but still updates currentScreen.
     */
    fun transitionScreen(screen: Int) {
        if (currentScreen != screen) {

            if (screen == SCREEN_HOME) {
                when (currentScreen) {
                    SCREEN_SEARCH -> hideSearch()
                    SCREEN_ABOUT -> hideAbout()
                    ToolbarView.SCREEN_FAVORITES -> hideFavorites()
                    SCREEN_CITY -> hideCity(fromAbout = false)
                    SCREEN_DONATE -> hideDonate()
                }
            } else if (screen == SCREEN_SEARCH) {
                showSearch()
            } else if (screen == SCREEN_ABOUT) {
                when (currentScreen) {
                    SCREEN_HOME -> showAbout()
                    SCREEN_CITY -> hideCity(fromAbout = true)
                    SCREEN_DONATE -> hideDonate()
                }
            } else if (screen == SCREEN_FAVORITES) {
                showFavorites()
            } else if (screen == SCREEN_CITY) {
                showCity()
            } else if (screen == SCREEN_DONATE) {
                showDonate()
            }

            // Updated before the animation ends, so a second call during the animation compares
            // against the new screen, not the one still on display.
            currentScreen = screen
        }
    }

    /**
     * Sets the screen without animation. It only marks the target view visible and hides nothing,
     * so any view already showing stays visible.
     */
    fun bindScreen(screen: Int) {
        if (currentScreen != screen) {
            currentScreen = screen
            if (currentScreen == SCREEN_HOME) {
                markVisible(view = homeView)
            } else if (currentScreen == SCREEN_SEARCH) {
                markVisible(view = searchView)
            } else if (currentScreen == SCREEN_ABOUT) {
                markVisible(view = aboutView)
            } else if (currentScreen == SCREEN_FAVORITES) {
                markVisible(view = favoritesView)
            } else if (currentScreen == SCREEN_CITY) {
                markVisible(view = cityView)
            } else if (currentScreen == SCREEN_DONATE) {
                markVisible(view = donateView)
            }
        }
    }

    /**
     * The incoming view is made visible before its enter animator runs. The outgoing view is
     * hidden only in onEnd, so both stay on screen for the whole animation; the other show/hide
     * methods follow the same order.
     */
    private fun showSearch() {
        isTransitioning = true

        markVisible(view = searchView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(searchView.enterAnimator())
            // Home uses its search-specific exit animator here. hideSearch pairs it with
            // enterAnimatorFromSearch.
            play(homeView.exitAnimatorForSearch())

            onEnd {
                markGone(view = homeView)

                isTransitioning = false
            }
        }
    }

    private fun hideSearch() {
        isTransitioning = true

        markVisible(view = homeView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(homeView.enterAnimatorFromSearch())
            play(searchView.exitAnimator())

            onEnd {
                markGone(view = searchView)

                isTransitioning = false
            }
        }
    }

    private fun showFavorites() {
        isTransitioning = true

        markVisible(view = favoritesView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(favoritesView.enterAnimator())
            play(homeView.exitAnimator())

            onEnd {
                markGone(view = homeView)

                isTransitioning = false
            }
        }
    }

    private fun hideFavorites() {
        isTransitioning = true

        markVisible(view = homeView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(homeView.enterAnimator())
            play(favoritesView.exitAnimator())

            onEnd {
                markGone(view = favoritesView)

                isTransitioning = false
            }
        }
    }

    private fun showAbout() {
        isTransitioning = true

        markVisible(view = aboutView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(aboutView.enterAnimator())
            play(homeView.exitAnimator())

            onEnd {
                markGone(view = homeView)

                isTransitioning = false
            }
        }
    }

    private fun hideAbout() {
        isTransitioning = true

        markVisible(view = homeView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(homeView.enterAnimator())
            play(aboutView.exitAnimator())

            onEnd {
                markGone(view = aboutView)

                isTransitioning = false
            }
        }
    }

    /**
     * City is always entered from the about view's exitCityAnimator. onEnd hides both home and
     * about, so whichever of them was showing is gone afterwards.
     */
    private fun showCity() {
        isTransitioning = true

        markVisible(view = cityView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(cityView.enterAnimator())
            play(aboutView.exitCityAnimator())

            onEnd {
                markGone(view = homeView)
                markGone(view = aboutView)

                isTransitioning = false
            }
        }
    }

    /**
     * fromAbout picks both the view made visible and its enter animator. Callers pass true when
     * the target is SCREEN_ABOUT and false when it is SCREEN_HOME.
     */
    private fun hideCity(fromAbout: Boolean) {
        // The city screen returns either to the about screen or to the home screen
        val view: View = if (fromAbout) aboutView else homeView

        isTransitioning = true

        markVisible(view = view)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            if (fromAbout) {
                play(aboutView.enterCityAnimator())
            } else {
                play(homeView.enterAnimator())
            }
            play(cityView.exitAnimator())

            onEnd {
                markGone(view = cityView)

                isTransitioning = false
            }
        }
    }

    /**
     * Donate is always entered from about, using about's donate-specific exit animator. hideDonate
     * reverses it with enterDonateAnimator.
     */
    private fun showDonate() {
        isTransitioning = true

        markVisible(view = donateView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(donateView.enterAnimator())
            play(aboutView.exitDonateAnimator())

            onEnd {
                markGone(view = aboutView)

                isTransitioning = false
            }
        }
    }

    private fun hideDonate() {
        isTransitioning = true

        markVisible(view = aboutView)

        animate {
            setInterpolator(AccelerateDecelerateInterpolator())

            play(aboutView.enterDonateAnimator())
            play(donateView.exitAnimator())

            onEnd {
                markGone(view = donateView)

                isTransitioning = false
            }
        }
    }

    /**
     * Only the home view shows loading state. The call works whether or not home is visible.
     */
    fun toggleLoading(loading: Boolean) {
        homeView.toggleLoading(loading)
    }
    // endregion

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Always returns false, so child views still receive every event, and the ripple is
        // updated only as a side effect. Below Lollipop, no ripple handling runs.
        if (Configuration.IS_LOLLIPOP_OR_HIGHER) handleRipple(event = event)
        return false
    }

    /**
     * Only the home, search, about and favorites views are checked. Touches on the city or donate
     * toolbars never trigger the ripple.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleRipple(event: MotionEvent) {
        // Make sure the touch belongs to the current viewgroup
        val handled = (homeView.isVisible && homeView.handlesTouch(event))
                || (searchView.isVisible && searchView.handlesTouch(event))
                || (aboutView.isVisible && aboutView.handlesTouch(event))
                || (favoritesView.isVisible && favoritesView.handlesTouch(event))

        // Touches that no visible child claims leave the ripple untouched.
        if (handled.not()) return

        // Attach the ripple view to the current tapping viewgroup
        rippleView.drawableHotspotChanged(event.x, event.y)

        // Update the ripple and leave the touch event as it is (don't return true)
        when (event.actionMasked) {
            // Pressed state starts the ripple at the hotspot set above. UP or CANCEL releases it,
            // and MOVE only moves the hotspot.
            MotionEvent.ACTION_DOWN -> rippleView.isPressed = true
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> rippleView.isPressed = false
        }
    }

    private fun setupView() {
        // Every child is created gone. Nothing shows until resetScreen or bindScreen makes a view
        // visible.
        backgroundColor = color(Color.CYAN)

        homeView = customView<ToolbarHomeView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
            onMenuClick { menuId -> performClickCallback(menuId) }
        }

        searchView = customView<ToolbarSearchView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
            onMenuClick { menuId -> performClickCallback(menuId) }
        }

        favoritesView = customView<ToolbarFavoritesView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
            onMenuClick { menuId -> performClickCallback(menuId) }
        }

        aboutView = customView<ToolbarAboutView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
            onMenuClick { menuId -> performClickCallback(menuId) }
        }

        donateView = customView<ToolbarDonateView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
            onMenuClick { menuId -> performClickCallback(menuId) }
        }

        // No onMenuClick is registered here, so the city view never forwards menu ids to
        // clickCallback.
        cityView = customView<ToolbarCityView> {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markGone(view = this)
        }

        // Overlay that draws the touch ripple above the toolbars
        rippleView = view {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            withRippleSelectableBackground()
        }
    }

    // The show and hide code above names the view that it marks.
    private fun markVisible(view: View) = view.markVisible()

    private fun markGone(view: View) = view.markGone()


    /**
     * Contract for a toolbar view that supplies its own enter and exit animators.
     * transitionScreen's helpers call these to build each animation.
     */
    interface Transitionable {
        fun enterAnimator(): Animator
        fun exitAnimator(): Animator
    }
}
