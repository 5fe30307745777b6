/*
 * Builds the about screen's toolbar content, with a title text at the left and a city image button
 * at the right, plus the animators that move both in and out together. Each enter animator first
 * puts both views one toolbar height away and fully transparent, then animates them back to zero
 * offset and full alpha over 300 ms. Each exit animator moves them the same distance while fading
 * them out. The plain pair uses a positive offset (below), the donate and city pairs a negative
 * one (above), and only the donate pair waits 200 ms first. A callback must be registered through
 * onMenuClick before the button is tapped.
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
import io.bratavex.R
import io.bratavex.extension.isInsideView
import io.bratavex.extension.markTransparent
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.animator.animation
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_TYPO_ROUND_REGULAR
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.resource.font
import io.bratavex.presentation.resource.tr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ToolbarAboutView(context: Context) : FrameLayout(context), ToolbarView.Transitionable {

    private lateinit var titleTextView: TextView
    private lateinit var cityImageButton: ImageButton

    /**
     * Set only by onMenuClick. Tapping the button before it is set throws, because a lateinit
     * property is read before being assigned.
     */
    private lateinit var didClick: (Int) -> Unit

    /**
     * Runs during construction, so both lateinit views exist before any animator or handlesTouch
     * call uses them.
     */
    init { setupView() }

    fun onMenuClick(didClick: (Int) -> Unit) { this.didClick = didClick }

    override fun enterAnimator(): Animator {
        // Toolbar height is given in dip and converted to pixels, so the start offset scales with
        // screen density. A positive translationY places the view below its laid-out spot.
        titleTextView.translationY = context.dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        cityImageButton.translationY = context.dip(ToolbarView.HEIGHT).toFloat()
        cityImageButton.markTransparent()
        // Both views share one 300 ms play block, so title and button move and fade in step.
        return animation {
            play {
                duration = 300
                play(titleTextView.animatedTranslationY(0f))
                play(titleTextView.animatedAlpha(1f))
                play(cityImageButton.animatedTranslationY(0f))
                play(cityImageButton.animatedAlpha(1f))
            }
        }.buildAnimator()
    }

    override fun exitAnimator(): Animator {
        // Exit sets no start state. It animates from wherever the views are, so after
        // enterAnimator it runs from 0 to one toolbar height below.
        val translationY = context.dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                duration = 300
                play(titleTextView.animatedTranslationY(translationY))
                play(titleTextView.animatedAlpha(0f))
                play(cityImageButton.animatedTranslationY(translationY))
                play(cityImageButton.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    /**
     * Mirrors enterAnimator but starts above the toolbar. The 200 ms start delay makes the whole
     * run take 200 + 300 = 500 ms.
     */
    fun enterDonateAnimator(): Animator {
        titleTextView.translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        cityImageButton.translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        cityImageButton.markTransparent()
        return animation {
            play {
                startDelay = 200
                duration = 300
                play(titleTextView.animatedTranslationY(0f))
                play(titleTextView.animatedAlpha(1f))
                play(cityImageButton.animatedTranslationY(0f))
                play(cityImageButton.animatedAlpha(1f))
            }
        }.buildAnimator()
    }

    fun exitDonateAnimator(): Animator {
        // The negative offset sends the views upward, the reverse direction of exitAnimator.
        val translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                startDelay = 200
                duration = 300
                play(titleTextView.animatedTranslationY(translationY))
                play(titleTextView.animatedAlpha(0f))
                play(cityImageButton.animatedTranslationY(translationY))
                play(cityImageButton.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    /**
     * Same starting point and motion as enterDonateAnimator, but it begins at once with no delay.
     */
    fun enterCityAnimator(): Animator {
        titleTextView.translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        titleTextView.markTransparent()
        cityImageButton.translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        cityImageButton.markTransparent()
        return animation {
            play {
                duration = 300
                play(titleTextView.animatedTranslationY(0f))
                play(titleTextView.animatedAlpha(1f))
                play(cityImageButton.animatedTranslationY(0f))
                play(cityImageButton.animatedAlpha(1f))
            }
        }.buildAnimator()
    }

    fun exitCityAnimator(): Animator {
        val translationY = -context.dip(ToolbarView.HEIGHT).toFloat()
        return animation {
            play {
                duration = 300
                play(titleTextView.animatedTranslationY(translationY))
                play(titleTextView.animatedAlpha(0f))
                play(cityImageButton.animatedTranslationY(translationY))
                play(cityImageButton.animatedAlpha(0f))
            }
        }.buildAnimator()
    }

    /**
     * Lets a parent ask whether a touch lands on the city button. The title is not checked, so
     * touches on it return false.
     */
    internal fun handlesTouch(ev: MotionEvent): Boolean = cityImageButton.isInsideView(ev)

    private fun setupView() {
        titleTextView = textView {
            layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            horizontalPadding = dip(16)
            gravity = Gravity.CENTER_VERTICAL
            tr = R.string.about_title
            font = Font(FONT_TYPO_ROUND_REGULAR, 25, Color.WHITE_PURE)
        }
        cityImageButton = ankoView({ AppCompatImageButton(it) }, theme = 0) {
            // A fixed 50 dip width with right gravity pins the button to the right edge of the
            // frame, while the title keeps the default start position.
            layoutParams = FrameLayout.LayoutParams(dip(50), wrapContent).apply {
                gravity = Gravity.RIGHT
            }
            scaleType = ImageView.ScaleType.CENTER
            imageResource = R.drawable.toolbar_city
            backgroundColor = color(Color.TRANSPARENT)
            // Reports the city menu id to the registered callback. The id comes from ToolbarView,
            // so the receiver can tell which menu item was chosen.
            onClick { didClick(ToolbarView.MENU_CITY) }
        }
    }
}
