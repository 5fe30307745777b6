/*
 * Builds an onboarding screen in code with Anko: a splash layer with a rising logo and two stacked
 * icons, and a hidden onboarding layer with a title, content text, a loading spinner and two
 * buttons. Construction injects the view, builds the tree, then runs an intro animation that
 * slides the logo up, swaps the blue icon for the white one, and fades in the title and content.
 * The internal bind methods then switch between welcome, loading, Play Services and failure
 * states. Dialog button taps are pushed into relays, at most one dialog is referenced at a time,
 * and it is dismissed when the view detaches.
 */
package io.bratavex.presentation.mvp.onboarding

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import architect.commons.view.PresentedFrameLayout
import architect.MortarFactory

import com.afollestad.materialdialogs.MaterialDialog

import fr.castorflex.android.circularprogressbar.CircularProgressBar
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable

import io.bratavex.R
import io.bratavex.extension.allCaps
import io.bratavex.extension.animateVisible
import io.bratavex.extension.classSizeDip
import io.bratavex.extension.markGone
import io.bratavex.extension.markInvisible
import io.bratavex.extension.markTransparent
import io.bratavex.extension.markVisible
import io.bratavex.extension.removeElevation
import io.bratavex.global.Configuration
import io.bratavex.java.DaggerService
import io.bratavex.presentation.animator.animate
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.onAnimationEnd
import io.bratavex.presentation.helper.DialogHelper
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.view.toolbar.ToolbarView

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.horizontalMargin

class OnBoardingView(context: Context, screen: OnBoardingScreen) : PresentedFrameLayout<OnBoardingPresenter>(context) {

    /**
     * Internal so code in the same module can reach the two buttons; bindMissingPlayServices
     * rewrites their text in place rather than swapping views.
     */
    lateinit internal var primaryButton: Button
    lateinit internal var secondaryButton: Button

    private lateinit var onboardingTitleView: View
    private lateinit var contentTextView: TextView
    private lateinit var contentLoadingView: View
    private lateinit var contentLoadingTextView: TextView
    private lateinit var buttonsView: View

    private lateinit var splashLogoView: View

    private var splashView: View? = null

    private lateinit var onboardingContentView: View

    private lateinit var splashStandaloneIconWhiteImageView: ImageView
    private lateinit var splashStandaloneIconBlueImageView: ImageView

    private lateinit var onboardingView: View

    /**
     * Each relay emits Unit when the matching dialog button is tapped, and dialogCitiesClicks is
     * shared by the negative button of all three dialogs. A PublishRelay only delivers to current
     * subscribers, so a tap before anyone subscribes is lost.
     */
    internal val locationFailureDialogRetryClicks = com.jakewharton.rxrelay.PublishRelay.create<Unit>()
    internal val stationsFailureDialogRetryClicks = com.jakewharton.rxrelay.PublishRelay.create<Unit>()
    internal val cityNotSupportedDialogVoteClicks = com.jakewharton.rxrelay.PublishRelay.create<Unit>()
    internal val dialogCitiesClicks = com.jakewharton.rxrelay.PublishRelay.create<Unit>()

    /**
     * Holds the dialog currently shown, if any; it is cleared by the dialog's own onAny callback,
     * by onDetachedFromWindow, or replaced by the next failure bind.
     */
    private var dialog: Dialog? = null

    /**
     * Set only by bindHideLocationRequest and never reset to false here; while true, reset()
     * leaves the content text and buttons hidden.
     */
    private var isHideLocationRequest: Boolean = false

    /**
     * Injection runs before setupView and bindInitialAnimation, and bindInitialAnimation reads
     * presenter, so everything it needs must be in place by then.
     */
    init {
        (DaggerService.get(MortarFactory.createContext(context, screen)) as OnBoardingScreen.Injector).inject(this)
        setupView()
        bindInitialAnimation()
    }

    override fun onDetachedFromWindow() {
        // Dismissing here keeps a dialog from outliving the window it belongs to; nulling the
        // field means a later bind does not dismiss a stale dialog.
        dialog?.dismiss()
        dialog = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs the splash-to-onboarding transition right away if the view already has a size,
     * otherwise on the first global layout, because the travel distance depends on height. The
     * animated value is how far the logo has risen: from 0 up to height - 50dp +
     * ToolbarView.HEIGHT dp, so with a 1000px height at density 2 it ends at 900px plus twice
     * ToolbarView.HEIGHT.
     */
    internal fun bindInitialAnimation() {
        // Either dimension being nonzero counts as laid out, since the check uses "or" rather than
        // "and".
        if (width > 0 || height > 0) {
            ValueAnimator.ofFloat(0f, height.toFloat() - dip(50) + dip(ToolbarView.HEIGHT)).run {
                interpolator = AccelerateDecelerateInterpolator()
                startDelay = 200
                duration = 1_100

                // Before Lollipop an extra 48dp is added to the icons' end offset; on Lollipop and
                // later the adjustment is 0.
                val statusWidthBarAdjustement = if (Configuration.IS_LOLLIPOP_OR_HIGHER) 0 else dip(48)

                // goal is read once, from the blue icon's y before any update runs. After the swap
                // both icons get translationY = goal - value while the logo gets -value, so the
                // icons rise in lockstep with the logo, offset by goal.
                val goal = splashStandaloneIconBlueImageView.y + dip(70) + dip(ToolbarView.HEIGHT) + statusWidthBarAdjustement
                // Local flag so the blue-to-white swap happens once per animation run, not on
                // every later frame.
                var swaped = false
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    splashLogoView.translationY = -value

                    // value >= height - iconY + 19dp is the same as height - value <= iconY -
                    // 19dp. The logo's top starts at the bottom edge (height), so the swap fires
                    // once the logo's top has risen to 19dp above the icon's top.
                    if (!swaped && value >= height - splashStandaloneIconBlueImageView.y + dip(19)) {
                        swaped = true
                        splashStandaloneIconBlueImageView.markInvisible()
                        splashStandaloneIconWhiteImageView.animateVisible(200)
                    }

                    if (swaped) {
                        splashStandaloneIconBlueImageView.translationY = goal - value
                        splashStandaloneIconWhiteImageView.translationY = goal - value
                    }
                }
                // Also runs when end() is called on the unstarted animator, so skipping the
                // animation still reveals the onboarding layer: the title fades to alpha 1 over
                // 350, and the content follows after a 150 delay.
                onAnimationEnd {
                    onboardingView.markVisible()

                    animate {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 350

                        play(onboardingTitleView.animatedAlpha(1f))
                        play {
                            startDelay = 150

                            play(onboardingContentView.animatedAlpha(1f))
                        }
                    }
                }
                // When didShowInitialAnimation() returns true, end() on a not-yet-started
                // ValueAnimator starts and ends it at once. The update listener sees the final
                // value and the end listener runs, so the layout jumps to its final state without
                // the 1100 slide.
                if (presenter.didShowInitialAnimation()) end() else start()
            }
        } else {
            // Same animation as the branch above, deferred until the first layout gives the view a
            // height; any change to one copy has to be mirrored in the other.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (viewTreeObserver.isAlive) {
                            // The listener removes itself on its first call, so the animator is
                            // built only once; viewTreeObserver is read again because an observer
                            // fetched earlier may no longer be alive.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }

                        // Height is read here, after layout, so the travel distance is no longer
                        // zero.
                        ValueAnimator.ofFloat(0f, height.toFloat() - dip(50) + dip(ToolbarView.HEIGHT)).run {
                            interpolator = AccelerateDecelerateInterpolator()
                            startDelay = 200
                            duration = 1_100

                            val statusWidthBarAdjustement = if (Configuration.IS_LOLLIPOP_OR_HIGHER) 0 else dip(48)

                            val goal = splashStandaloneIconBlueImageView.y + dip(70) + dip(ToolbarView.HEIGHT) + statusWidthBarAdjustement
                            var swaped = false
                            addUpdateListener { animation ->
                                val value = animation.animatedValue as Float
                                splashLogoView.translationY = -value

                                if (!swaped && value >= height - splashStandaloneIconBlueImageView.y + dip(19)) {
                                    swaped = true
                                    splashStandaloneIconBlueImageView.markInvisible()
                                    splashStandaloneIconWhiteImageView.animateVisible(200)
                                }

                                if (swaped) {
                                    splashStandaloneIconBlueImageView.translationY = goal - value
                                    splashStandaloneIconWhiteImageView.translationY = goal - value
                                }
                            }
                            onAnimationEnd {
                                onboardingView.markVisible()

                                animate {
                                    interpolator = AccelerateDecelerateInterpolator()
                                    duration = 350

                                    play(onboardingTitleView.animatedAlpha(1f))
                                    play {
                                        startDelay = 150

                                        play(onboardingContentView.animatedAlpha(1f))
                                    }
                                }
                            }
                            if (presenter.didShowInitialAnimation()) end() else start()
                        }
                    }
                })
            }
        }
    }

    /**
     * Hides the welcome text and buttons and shows the spinner block, which starts invisible; the
     * caption reads "locating" when isLocating is true and "loading stations" otherwise.
     */
    internal fun bindLoading(isLocating: Boolean) {
        contentTextView.markGone()
        contentLoadingView.markVisible()
        buttonsView.markGone()

        contentLoadingTextView.setTr(if (isLocating) R.string.onboarding_welcome_loading_locating else R.string.onboarding_welcome_loading_stations)
    }

    /**
     * Rewrites the content and both button texts in place, without changing their click handling.
     */
    internal fun bindMissingPlayServices() {
        contentTextView.setTr(R.string.onboarding_play_services_missing_content)

        primaryButton.setTr(R.string.onboarding_play_services_missing_install)

        val write = resources.getString(R.string.onboarding_play_services_missing_write_underligned)

        // The underlined word is formatted into the full sentence; the span is placed by searching
        // for it in the result, so the formatted string must contain it.
        val spannable = SpannableString(resources.getString(R.string.onboarding_play_services_missing_write, write))
        val span = UnderlineSpan()
        // indexOf finds the first occurrence only, so if the word appears twice, only the first is
        // underlined; a flags value of 0 is passed.
        spannable.setSpan(span, spannable.indexOf(write), spannable.indexOf(write) + write.length, 0)

        secondaryButton.text = spannable
    }

    /**
     * The text becomes invisible and keeps its layout space, while the buttons are gone and give
     * up theirs; the flag makes this survive later reset() calls.
     */
    internal fun bindHideLocationRequest() {
        isHideLocationRequest = true
        buttonsView.markGone()
        contentTextView.markInvisible()
    }

    /**
     * Restores the welcome state behind the dialog, then shows a retry/cities dialog; retry goes
     * to locationFailureDialogRetryClicks and cities to the shared dialogCitiesClicks.
     */
    internal fun bindLocationFailure() {
        reset()

        // Dismiss any dialog already up, so that only one is referenced and shown at a time.
        dialog?.dismiss()
        dialog = DialogHelper.builder(context)
            .content(R.string.onboarding_location_failure_message)
            .positiveText(R.string.onboarding_location_failure_action_retry)
            .negativeText(R.string.onboarding_location_failure_action_cities)
            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                locationFailureDialogRetryClicks.call(Unit)
            })
            .onNegative(MaterialDialog.SingleButtonCallback { _, _ ->
                dialogCitiesClicks.call(Unit)
            })
            .onAny(MaterialDialog.SingleButtonCallback { _, _ ->
                dialog = null
            })
            .build()
        dialog!!.show()
    }

    /**
     * Same pattern as bindLocationFailure, but retry goes to stationsFailureDialogRetryClicks and
     * the texts describe the initial station loading failure.
     */
    internal fun bindStationsFailure() {
        reset()

        dialog?.dismiss()
        dialog = DialogHelper.builder(context)
            .content(R.string.onboarding_initial_loading_failure_message)
            .positiveText(R.string.onboarding_initial_loading_failure_action_retry)
            .negativeText(R.string.onboarding_initial_loading_failure_action_cities)
            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                stationsFailureDialogRetryClicks.call(Unit)
            })
            .onNegative(MaterialDialog.SingleButtonCallback { _, _ ->
                dialogCitiesClicks.call(Unit)
            })
            .onAny(MaterialDialog.SingleButtonCallback { _, _ ->
                dialog = null
            })
            .build()
        dialog!!.show()
    }

    /**
     * Same pattern, but the positive button is a vote action and goes to
     * cityNotSupportedDialogVoteClicks.
     */
    internal fun bindLocationNotSupported() {
        reset()

        dialog?.dismiss()
        dialog = DialogHelper.builder(context)
            .content(R.string.onboarding_location_not_supported_message)
            .positiveText(R.string.onboarding_location_not_supported_action_vote)
            .negativeText(R.string.onboarding_location_not_supported_action_cities)
            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                cityNotSupportedDialogVoteClicks.call(Unit)
            })
            .onNegative(MaterialDialog.SingleButtonCallback { _, _ ->
                dialogCitiesClicks.call(Unit)
            })
            .onAny(MaterialDialog.SingleButtonCallback { _, _ ->
                dialog = null
            })
            .build()
        dialog!!.show()
    }

    /**
     * Undoes bindLoading: hides the spinner, and brings back the text and buttons only if the
     * location request was not hidden.
     */
    private fun reset() {
        contentLoadingView.markGone()

        if (isHideLocationRequest.not()) {
            contentTextView.markVisible()

            buttonsView.markVisible()
        }
    }

    /**
     * The splash frame is added before onboardingView, so the onboarding layer is drawn on top of
     * it. Turning off clipChildren lets the logo draw while it sits below the bottom edge and
     * while it slides up.
     */
    private fun setupView() {
        backgroundColor = color(Color.WHITE)
        clipChildren = false
        // Consumes touches so they don't reach the views underneath
        onClick { }

        splashView = frameLayout {
            val LOGO_WIDTH = 118
            val LOGO_HEIGHT = 118

            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            clipChildren = false

            // A negative bottom margin equal to the logo's height places it just below the bottom
            // edge, where the animator starts moving it up.
            splashLogoView = ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(dip(LOGO_WIDTH), dip(LOGO_HEIGHT)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bottomMargin = -dip(LOGO_HEIGHT)
                }
                imageResource = R.drawable.onboarding_logo_circle
                // A hardware layer caches the view's rendering, which helps during the per-frame
                // translation updates.
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            // The icons are centered, then lifted by half the toolbar height; before Lollipop they
            // are lifted 12.5dp more, and on Lollipop and later 12.5dp less.
            val standaloneIconWidthBarAdjustement = if (Configuration.IS_LOLLIPOP_OR_HIGHER) -dip(12.5f) else dip(12.5f)
            val goal = -(dip(ToolbarView.HEIGHT / 2) + standaloneIconWidthBarAdjustement)

            splashStandaloneIconBlueImageView = ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(dip(75), dip(75)).apply {
                    gravity = Gravity.CENTER
                    topMargin = goal
                }
                scaleType = ImageView.ScaleType.CENTER
                imageResource = R.drawable.splashscreen_icon

                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            // Stacked exactly over the blue icon and transparent until the swap reveals it.
            splashStandaloneIconWhiteImageView = ankoView({ AppCompatImageView(it) }, 0) {
                layoutParams = FrameLayout.LayoutParams(dip(75), dip(75)).apply {
                    gravity = Gravity.CENTER
                    topMargin = goal
                }
                markTransparent()

                scaleType = ImageView.ScaleType.CENTER
                imageResource = R.drawable.onboarding_bike

                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }

        // Gone until the initial animation ends; its title and content also start at alpha 0 so
        // they can fade in.
        onboardingView = verticalLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

            markGone()

            onboardingTitleView = ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = classSizeDip(130, 198)
                }

                gravity = Gravity.CENTER_HORIZONTAL
                setTr(R.string.onboarding_welcome_title)
                setFont(Font(FONT_TYPO_ROUND_REGULAR, 36, Color.BLACK))
                alpha = 0f
            }

            onboardingContentView = verticalLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                alpha = 0f

                // Weighted to fill the space above the buttons; the content text and the loading
                // block overlap at its center, and the bind methods show one or the other.
                frameLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, 0).apply {
                        weight = 1f
                    }

                    contentTextView = ankoView({ AppCompatTextView(it) }, 0) {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER
                            horizontalMargin = dip(20)
                        }

                        gravity = Gravity.CENTER_HORIZONTAL
                        setTr(R.string.onboarding_welcome_content)
                        setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
                        setLineSpacing(0.0f, 1.2f)
                    }

                    contentLoadingView = verticalLayout {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER
                            horizontalMargin = dip(20)
                        }
                        markInvisible()

                        // Indeterminate, so it spins for as long as the loading block is visible.
                        ankoView({ CircularProgressBar(it) }, 0) {
                            layoutParams = LinearLayout.LayoutParams(dip(55), dip(55)).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }

                            isIndeterminate = true
                            indeterminateDrawable = CircularProgressDrawable
                                .Builder(context)
                                .color(color(Color.CYAN_MEDIUM))
                                .style(CircularProgressDrawable.STYLE_ROUNDED)
                                .strokeWidth(dip(2).toFloat())
                                .sweepSpeed(1f)
                                .build()
                        }

                        contentLoadingTextView = ankoView({ AppCompatTextView(it) }, 0) {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                                topMargin = dip(30)
                            }

                            gravity = Gravity.CENTER_HORIZONTAL
                            // Placeholder caption; bindLoading sets the real one each time loading
                            // is shown.
                            setTr(R.string.onboarding_welcome_loading_locating)
                            setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK))
                        }
                    }
                }

                frameLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)

                    buttonsView = verticalLayout {
                        layoutParams = FrameLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)

                        // Styled with GreenButton and sized by its text, with a fixed 50dp height.
                        primaryButton = ankoView({ AppCompatButton(it) }, R.style.GreenButton) {
                            layoutParams = LinearLayout.LayoutParams(wrapContent, dip(50)).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                                bottomMargin = classSizeDip(10, 30)
                            }

                            horizontalPadding = dip(24)
                            setTr(R.string.onboarding_welcome_localisation_accept)
                            setFont(Font(FONT_AVENIR_MEDIUM, 18, Color.WHITE))
                            allCaps = true
                        }

                        // Transparent background with elevation removed, so it reads as a text
                        // link under the primary button.
                        secondaryButton = ankoView({ AppCompatButton(it) }, 0) {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                                horizontalMargin = dip(15)
                                bottomMargin = classSizeDip(10, 30)
                            }

                            gravity = Gravity.CENTER_HORIZONTAL
                            backgroundColor = color(Color.TRANSPARENT)
                            setTr(R.string.onboarding_welcome_localisation_decline)
                            setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                            removeElevation()
                            allCaps = false
                        }
                    }
                }
            }
        }
    }
}
