/*
 * Builds the about screen in code: a white top section with rating, authors and feedback text, a
 * lower donate section with a title and a green donate button, a write image button floating over
 * the seam between them, and a full-size donate view stacked above everything. User actions go one
 * way: clicks and the toolbar's city menu item call presenter methods. Changes come back through
 * bindState, which animates between the about layout and the donate view. bindState, its onEnd and
 * onBackPressed share the isAnimating flag and the donate button's enabled state, so back and
 * donate presses are ignored while a transition runs.
 */
package io.bratavex.presentation.mvp.about

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.bratavex.R
import io.bratavex.extension.allCaps
import io.bratavex.extension.log
import io.bratavex.extension.markGone
import io.bratavex.extension.markInvisible
import io.bratavex.extension.markVisible
import io.bratavex.java.DaggerService
import io.bratavex.presentation.animator.animate
import io.bratavex.presentation.animator.animatedAlpha
import io.bratavex.presentation.animator.animatedTranslationY
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.mvp.about.donate.DonateView
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.presentation.view.donate.DonateTitleView
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.presentation.view.widget.GreenTransparentButton
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Implements HandlesBack, so onBackPressed decides whether this screen consumes a back press.
 */
class AboutView(context: Context) : architect.commons.view.PresentedFrameLayout<AboutPresenter>(context), architect.nav.HandlesBack {

  /**
   * Scroll view holding both sections and the write button; donateView is its sibling, not its
   * child.
   */
  private lateinit var contentView: View

  /**
   * Full-size view added after contentView, so it draws over it; gone until bindState shows it.
   */
  private lateinit var donateView: DonateView

  /**
   * Its measured height sets both the write button's top margin and how far the sections slide up.
   */
  private lateinit var topView: View

  /**
   * Made invisible, keeping its space, after the donate view finishes showing, and visible again
   * before the reverse transition.
   */
  private lateinit var donateTitleView: View

  /**
   * Disabled at the start of every bindState transition and re-enabled only in its onEnd, so a
   * second donate press cannot start an overlapping animation.
   */
  private lateinit var donateButton: View

  private lateinit var writeButton: View

  private lateinit var bottomView: View

  private val toolbarHandler: ToolbarHandler

  /**
   * True from the start of bindState until the animation's onEnd.
   */
  private var isAnimating = false

  init {
    DaggerService.get<AboutScreen.Component>(context).inject(this)
    toolbarHandler = ToolbarHandler.get(context)
    toolbarHandler.toolbar.bindScreen(ToolbarView.SCREEN_ABOUT)
    // Must run before the positioning code below, because it assigns the writeButton and topView
    // lateinit fields that the code reads.
    setupView()
    // The write button sits on the lower edge of the top section, so its position needs the measured height
    if (width <= 0 && height <= 0) {
      // Before the first layout both sizes are zero, so the positioning waits for a global layout
      // pass.
      if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            if (viewTreeObserver.isAlive) {
              // Removing the listener makes the repositioning run once instead of on every later
              // layout pass.
              viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            val params = writeButton.layoutParams as FrameLayout.LayoutParams
            // Fresh params keep the old gravity and right margin. Example: topView 400 px tall at
            // density 2 gives dip(38) = 76, so topMargin = 324 and the button's top sits 38dp
            // above the top section's lower edge.
            writeButton.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
              topMargin = topView.height - dip(38)
              gravity = params.gravity
              rightMargin = params.rightMargin
            }
            writeButton.markVisible()
          }
        })
      }
    } else {
      // Runs when either dimension is already positive, using topView's current height directly.
      val params = writeButton.layoutParams as FrameLayout.LayoutParams
      writeButton.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        topMargin = topView.height - dip(38)
        gravity = params.gravity
        rightMargin = params.rightMargin
      }
      writeButton.markVisible()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    log("about view - attached to window")
    // The same lambda instance is removed on detach, so menu clicks reach the presenter only while
    // this view is in a window.
    toolbarHandler.toolbar.attachCallback(toolbarCallback)
  }

  override fun onDetachedFromWindow() {
    log("about view - detached from window")
    toolbarHandler.detachCallback(toolbarCallback)
    super.onDetachedFromWindow()
  }

  /**
   * Visibility changes that must be seen during the transition happen before the animation starts.
   * Views that should disappear are hidden only in onEnd, so nothing vanishes mid-animation.
   */
  internal fun bindState(state: AboutPresenter.State) {
    isAnimating = true
    donateButton.isEnabled = false
    if (state.isDonateVisible) {
      toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_DONATE)
      donateView.markVisible()
    } else {
      toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_ABOUT)
      // Restores the drawable that the forward transition's onEnd replaced with plain white.
      bottomView.backgroundResource = R.drawable.about_donate_background
      donateTitleView.markVisible()
      writeButton.markVisible()
    }
    // Sent before animating; bindDidVisibility is sent only after the showing animation ends,
    // never on the hiding path.
    donateView.bindWillVisibility(state.isDonateVisible)
    animate {
      interpolator = AccelerateDecelerateInterpolator()
      if (state.isDonateVisible) {
        // The top view fades over 300 ms. The nested set uses its own 250 ms duration and 200 ms
        // delay to slide the views up by topView's height. Example: with topView 400 px tall, each
        // slid view goes to translationY -400, so the bottom section rises into the top section's
        // place.
        duration = 300L
        play(topView.animatedAlpha(0F))
        play {
          duration = 250L
          startDelay = 200L
          val topAnimation = -topView.height.toFloat()
          play(topView.animatedTranslationY(topAnimation))
          play(bottomView.animatedTranslationY(topAnimation))
          play(donateButton.animatedAlpha(0F))
          play(writeButton.animatedTranslationY(topAnimation))
          play(writeButton.animatedAlpha(0F))
        }
      } else {
        // Reverse path: after a 200 ms delay, every view returns to alpha 1 and translation 0
        // together over 250 ms.
        duration = 250L
        startDelay = 200L
        play(topView.animatedAlpha(1F))
        play(topView.animatedTranslationY(0F))
        play(bottomView.animatedTranslationY(0F))
        play(donateButton.animatedAlpha(1F))
        play(writeButton.animatedTranslationY(0F))
        play(writeButton.animatedAlpha(1F))
      }
      onEnd {
        isAnimating = false
        donateButton.isEnabled = true
        if (state.isDonateVisible) {
          bottomView.backgroundColor = color(Color.WHITE_PURE)
          donateView.bindDidVisibility(state.isDonateVisible)
          donateTitleView.markInvisible()
          writeButton.markInvisible()
        } else {
          // The donate view is removed from layout only once the sections have slid fully back.
          donateView.markGone()
        }
      }
    }
  }

  /**
   * Only switches the toolbar; city navigation itself is handled through the presenter.
   */
  internal fun bindToolbarCity() {
    toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_CITY)
  }

  /**
   * Returns true to consume the press while animating or when the presenter handles it. Otherwise
   * it resets the toolbar to the home screen and returns false, so the back press passes on.
   */
  override fun onBackPressed(): Boolean {
    if (isAnimating) return true
    if (presenter.didPressBack()) return true
    toolbarHandler.toolbar.transitionScreen(ToolbarView.SCREEN_HOME)
    return false
  }

  /**
   * Only MENU_CITY is acted on; any other menu id is ignored.
   */
  private val toolbarCallback: (Int) -> Unit = { menuId ->
    when (menuId) {
      ToolbarView.MENU_CITY -> presenter.didClickToolbarCity()
    }
  }

  /**
   * These handlers only forward to the presenter; the donate, rate and write buttons call them
   * from their onClick blocks.
   */
  private fun didClickDonate() {
    presenter.didClickDonate()
  }

  private fun didClickRate() {
    presenter.didClickRate()
  }

  private fun didClickWrite() {
    presenter.didClickWrite()
  }

  private fun setupView() {
    backgroundColor = color(Color.WHITE_PURE)
    contentView = scrollView {
      layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
      // Stretches the scroll content to at least the screen height, so bottomView's matchParent
      // height and the weighted spaces fill leftover space.
      isFillViewport = true
      frameLayout {
        layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        verticalLayout {
          layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
          // Lets children draw outside their own bounds.
          clipChildren = false
          topView = verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = color(Color.WHITE)
            ankoView({ AppCompatTextView(it) }, 0) {
              layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dip(25)
                bottomMargin = dip(20)
                horizontalMargin = dip(30)
              }
              setTr(R.string.about_rate_message_android)
              setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
              gravity = Gravity.CENTER_HORIZONTAL
            }
            ankoView({ GreenTransparentButton(it, R.string.about_rate_action) }, 0) {
              layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dip(25)
                gravity = Gravity.CENTER_HORIZONTAL
              }
              onClick { didClickRate() }
            }
            ankoView({ AppCompatTextView(it) }, 0) {
              layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dip(20)
                horizontalMargin = dip(30)
              }
              setTr(R.string.about_authors)
              setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
              gravity = Gravity.CENTER_HORIZONTAL
            }
            ankoView({ AppCompatTextView(it) }, 0) {
              layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dip(25)
                horizontalMargin = dip(70)
              }
              setTr(R.string.about_feedback_android)
              setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
              gravity = Gravity.CENTER_HORIZONTAL
            }
          }
          bottomView = verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            clipChildren = false
            backgroundResource = R.drawable.about_donate_background
            donateTitleView = customView<DonateTitleView> {
              layoutParams = LinearLayout.LayoutParams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // This space and the one after the button split leftover height equally, centring the
            // donate button vertically; this one keeps at least 20dp.
            space {
              layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 1F
              }
              minimumHeight = dip(20)
            }
            // The GreenButton style resource is passed as the theme when the button is created.
            donateButton = ankoView({ AppCompatButton(it) }, R.style.GreenButton) {
              layoutParams = LinearLayout.LayoutParams(wrapContent, dip(50)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
              }
              setFont(Font(FONT_AVENIR_MEDIUM, 18, Color.WHITE))
              setTr(R.string.donate_donate_action)
              allCaps = true
              horizontalPadding = dip(20)
              onClick { didClickDonate() }
            }
            space {
              layoutParams = LinearLayout.LayoutParams(0, 0).apply {
                weight = 1F
              }
            }
          }
        }
        // Hidden until its position over the top section is known
        writeButton = ankoView({ AppCompatImageButton(it) }, 0) {
          layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = dip(12)
            gravity = Gravity.RIGHT
          }
          markInvisible()
          backgroundColor = color(Color.TRANSPARENT)
          imageResource = R.drawable.about_write_button
          onClick { didClickWrite() }
        }
      }
    }
    // Added directly to this view after the scroll view, so when visible it covers the whole about
    // content.
    donateView = customView<DonateView> {
      layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
      markGone()
    }
  }
}
