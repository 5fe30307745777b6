/*
 * Shows a fixed-height black banner for a failed home load, with a message, how long ago the data
 * was updated and a retry button. Construction injects the presenter from the ERROR sub-screen
 * scope and then builds the layout. The owner forwards show and hide events to the presenter,
 * fills the text through the bind methods and registers the retry callback with onClickRetry.
 * bindCannotRetry shakes the retry button and blocks clicks until the shake has settled.
 */
package io.bratavex.presentation.mvp.home.error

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

import architect.commons.view.PresentedFrameLayout
import architect.MortarFactory
import architect.SubScreenService

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onTouch
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import io.bratavex.R
import io.bratavex.extension.allCaps
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.global.exactMeasureSpec
import io.bratavex.java.DaggerService
import io.bratavex.presentation.mvp.home.HomeScreen
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_HEAVY
import io.bratavex.presentation.resource.FONT_AVENIR_LIGHT
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.resource.tr

class HomeErrorView(
        context: Context
) : PresentedFrameLayout<HomeErrorPresenter>(context) {

    companion object {
        /**
         * Height in dp. onMeasure forces it whatever height the parent offers.
         */
        const val HEIGHT = 45

        /**
         * Message codes accepted by bindMessage; any other value makes it throw.
         */
        const val MESSAGE_SERVER_FAILURE = 1
        const val MESSAGE_NETWORK_OFFLINE = 2
        const val MESSAGE_NETWORK_CONNECTING = 3
    }

    private lateinit var messageTextView: TextView
    private lateinit var lastUpdateTextView: TextView
    private lateinit var retryButton: TextView
    private lateinit var separatorView: View

    /**
     * Set by onClickRetry; a retry click before that throws UninitializedPropertyAccessException
     * because the property is lateinit.
     */
    private lateinit var didClickRetry: () -> Unit

    init {
        // Injection runs before setupView and must stay first, so the presenter exists before any
        // bind method calls it.
        DaggerService.get<HomeErrorScreen.Component>(MortarFactory.createContext(context, SubScreenService.get(context, HomeScreen.SubScreens.ERROR))).inject(this)
        setupView()
    }

    //region Public methods

    fun onClickRetry(didClickRetry: () -> Unit) {
        this.didClickRetry = didClickRetry
    }

    fun bindShow() {
        presenter.didShow()
    }

    fun bindHide() {
        presenter.didHide()
    }

    /**
     * Maps a message code to its string resource; an unknown code throws IllegalAccessException.
     */
    fun bindMessage(message: Int) {
        messageTextView.setTr(
                when (message) {
                    MESSAGE_SERVER_FAILURE -> R.string.home_loading_failure_server_failure
                    MESSAGE_NETWORK_OFFLINE -> R.string.home_loading_failure_network_offline
                    MESSAGE_NETWORK_CONNECTING -> R.string.home_loading_failure_network_connecting
                    else -> throw IllegalAccessException()
                })
    }

    /**
     * A negative value means there is no data yet. Otherwise 0 gives "less than 1 min", 1 to 59
     * shows minutes, 60 to 1439 shows whole hours, and 1440 or more shows the too-old text.
     */
    fun bindLastUpdate(lastUpdateMin: Long) {
        when {
        // No date yet
            lastUpdateMin < 0 -> lastUpdateTextView.setTr(R.string.home_loading_failure_last_update_no_data)
        // Calculating date
            else -> {
                // An empty string marks an age of a day or more, and the blank check below turns
                // it into the too-old message.
                val lastUpdate = when {
                    lastUpdateMin == 0L -> tr(R.string.home_loading_failure_last_update_less_than_1_min)
                    lastUpdateMin < 60 -> resources.getString(R.string.home_loading_failure_last_update_min, lastUpdateMin)
                    // Integer division truncates, so 135 minutes shows as 2 hours.
                    lastUpdateMin < 1440 -> resources.getString(R.string.home_loading_failure_last_update_hour, (lastUpdateMin / 60).toInt())
                    else -> ""
                }
                when {
                // Display date
                    !lastUpdate.isBlank() -> {
                        lastUpdateTextView.text = resources.getString(R.string.home_loading_failure_last_update, lastUpdate)
                    }
                // The data are too old
                    else -> lastUpdateTextView.setTr(R.string.home_loading_failure_last_update_too_old)
                }
            }
        }
    }

    fun bindSeparatorVisibility(isVisible: Boolean) {
        when {
            isVisible -> separatorView.markVisible()
            else -> separatorView.markGone()
        }
    }


    /**
     * Clicks stay off from the start of the shake until the final move back ends.
     */
    fun bindCannotRetry() {
        retryButton.isClickable = false
        // Resting X of the button, which sits at the right edge because the text column takes all
        // remaining width.
        val originX = width - retryButton.width.toFloat()
        val animSet = AnimatorSet()
        animSet.interpolator = AccelerateDecelerateInterpolator()
        animSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                val animator = ObjectAnimator
                        .ofFloat(retryButton, View.X, originX)
                        .apply {
                            addListener(object : AnimatorListenerAdapter() {

                                override fun onAnimationEnd(animation: Animator?) {
                                    retryButton.isClickable = true
                                }
                            })
                            duration = 50
                        }
                animator.start()
            }
        })

        // With delta at 10dp the button moves to 5dp left of rest over 0 to 50ms, then to 5dp
        // right over 50 to 150ms.
        val delta = context.dip(10).toFloat()

        animSet.play(ObjectAnimator
                .ofFloat(retryButton, View.X, originX - delta / 2)
                .setDuration(50))
        animSet.play(ObjectAnimator
                .ofFloat(retryButton, View.X, originX + delta / 2)
                .setDuration(100)
                .apply { startDelay = 50 })

        // When the set ends, its listener runs a 50ms move back to originX and turns clicks back
        // on.
        animSet.start()
    }


    //endregion

    //region Private methods

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the incoming height spec and always measures at HEIGHT dp.
        super.onMeasure(widthMeasureSpec, exactMeasureSpec(context.dip(HEIGHT)))
    }

    private fun setupView() {
        backgroundColor = color(Color.BLACK)
        // Consume touches so they don't reach the views underneath
        onTouch { _, _ -> true }
        linearLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            verticalLayout {
                // Zero width with weight 1 makes this column fill whatever the retry button
                // leaves, which keeps the button at the right edge.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    gravity = Gravity.CENTER_VERTICAL
                    horizontalMargin = dip(8)
                }
                messageTextView = ankoView({ AppCompatTextView(it) }, 0) {
                    setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.WHITE))
                    // Removes the font's extra top and bottom padding, so the two text lines sit
                    // closer together.
                    includeFontPadding = false
                }
                lastUpdateTextView = ankoView({ AppCompatTextView(it) }, 0) {
                    setFont(Font(FONT_AVENIR_LIGHT, 12, Color.GRAY_LIGHT))
                }
            }
            retryButton = ankoView({ AppCompatTextView(it) }, 0) {
                layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent)
                padding = dip(8)
                gravity = Gravity.CENTER_VERTICAL
                setFont(Font(FONT_AVENIR_HEAVY, 16, Color.YELLOW))
                setTr(R.string.home_loading_failure_retry)
                allCaps = true
                // Reads didClickRetry only at click time, so the callback can be registered after
                // setupView.
                onClick { didClickRetry() }
            }

        }
        // Added to the frame after the row, so this 1dp line is drawn over it at the top edge;
        // bindSeparatorVisibility toggles it.
        separatorView = view {
            layoutParams = FrameLayout.LayoutParams(matchParent, dip(1))
            backgroundColor = color(Color.GRAY)
        }
    }

    //endregion

}
