/*
 * Builds a fixed-height black panel for one bike station, with the bikes count on the left, the
 * station name above three round action buttons in the middle, and the parkings count on the
 * right. On construction the view pulls its injected members from the VIEW_STATION sub-screen
 * component, fetches the HomeHandler, and only then creates its children, which also fills the
 * lateinit fields. The presenter pushes data in through bind, bindFavorite and bindAlert. Favorite
 * and alert taps go back to the presenter and play a short shrink-and-restore bump on the tapped
 * button. Directions taps go through the HomeHandler instead.
 */
package io.bratavex.presentation.mvp.home.view_station

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import architect.commons.view.PresentedLinearLayout
import architect.MortarFactory
import architect.SubScreenService

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.onClick
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.`$$Anko$Factories$Sdk15ViewGroup`

import io.bratavex.R
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.singleLinedAndEllipsized
import io.bratavex.global.exactMeasureSpec
import io.bratavex.java.DaggerService
import io.bratavex.model.PresentationMode
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.handler.HomeHandler
import io.bratavex.presentation.mvp.home.HomeScreen
import io.bratavex.presentation.mvp.home.HomeView
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.view.station.StationNumberView

/**
 * When this view is a direct child of a CoordinatorLayout, that layout attaches
 * HomeView.StationViewBehavior to it automatically, so callers never set a behavior themselves.
 */
@CoordinatorLayout.DefaultBehavior(HomeView.StationViewBehavior::class)
class HomeViewStationView(context: Context) : PresentedLinearLayout<HomeViewStationPresenter>(context) {

  companion object {
    /**
     * Panel height in dp, not pixels; onMeasure converts it with dip, so at density 2.0 the panel
     * is 160 px tall.
     */
    const val HEIGHT: Int = 80
  }

  /**
   * Used only to hand the directions tap to the home screen.
   */
  private lateinit var homeHandler: HomeHandler

  /**
   * All view fields below are assigned inside setupView; reading any of them before init has
   * finished throws UninitializedPropertyAccessException.
   */
  private lateinit var bikesNumberView: StationNumberView
  private lateinit var parkingsNumberView: StationNumberView
  private lateinit var nameTextView: TextView

  private lateinit var favoriteButton: ImageButton
  private lateinit var alertButton: ImageButton

  /**
   * Injection runs first, so injected members are ready before the children are built; setupView
   * is last, so no child view exists while injection happens.
   */
  init {
    MortarFactory.createContext(context, SubScreenService.get(context, HomeScreen.SubScreens.VIEW_STATION)).let {
      DaggerService.get<HomeViewStationScreen.Component>(it).inject(this)
    }
    homeHandler = HomeHandler.get(context)
    setupView()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The parent's height spec is discarded and replaced with an exact HEIGHT, while the width
    // spec passes through unchanged.
    super.onMeasure(widthMeasureSpec, exactMeasureSpec(context.dip(HEIGHT)))
  }

  fun refresh() {
    presenter.didRefresh()
  }

  /**
   * For a closed station the alert button is hidden and bindAlert is skipped, so its icon keeps
   * whatever image it last had until an open station is bound again.
   */
  internal fun bind(station: StationWithAdditions, isFavorite: Boolean, isAlert: Boolean) {
    nameTextView.text = station.station.name
    bikesNumberView.bind(station, PresentationMode.BIKES, false)
    parkingsNumberView.bind(station, PresentationMode.PARKINGS, false)
    bindFavorite(isFavorite)
    if (station.station.isOpen) {
      alertButton.markVisible()
      bindAlert(isAlert)
    } else {
      alertButton.markGone()
    }
  }

  /**
   * Swaps the icon only; clicks do not change it here, so the icon changes only when the presenter
   * calls this again.
   */
  internal fun bindFavorite(isFavorite: Boolean) {
    favoriteButton.setImageResource(if (isFavorite) {
      R.drawable.view_station_favorite_active
    } else {
      R.drawable.view_station_favorite_inactive
    })
  }

  internal fun bindAlert(isAlert: Boolean) {
    alertButton.setImageResource(if (isAlert) {
      R.drawable.view_station_alert_active
    } else {
      R.drawable.view_station_alert_inactive
    })
  }

  /**
   * Clicks on the view are turned off until the whole set ends, so rapid taps cannot start
   * overlapping scale animations. Both child sets start together, and the 150 ms delay puts them
   * in sequence: scale 1 to 0.8 over 0 to 150 ms, then back to 1 over 150 to 300 ms.
   */
  private fun bump(view: View) {
    view.isClickable = false
    with(AnimatorSet()) {
      interpolator = AccelerateDecelerateInterpolator()
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          view.isClickable = true
        }
      })
      play(buildAnimator(view, 0.8f, 150, 0))
      play(buildAnimator(view, 1f, 150, 150))
      start()
    }
  }

  /**
   * Each ObjectAnimator has a single target value, so it animates from the view's current scale,
   * and X and Y stay in step because they share one set.
   */
  private fun buildAnimator(view: View, value: Float, duration: Long, delay: Long): AnimatorSet {
    return AnimatorSet().apply {
      this.duration = duration
      this.startDelay = delay
      interpolator = AccelerateDecelerateInterpolator()
      play(ObjectAnimator.ofFloat(view, View.SCALE_X, value))
      play(ObjectAnimator.ofFloat(view, View.SCALE_Y, value))
    }
  }

  private fun didClickFavorite() {
    // The presenter is notified before the animation starts; the bump is purely visual and does
    // not wait on the presenter.
    presenter.didClickFavorite()
    bump(favoriteButton)
  }

  private fun didClickAlert() {
    presenter.didClickAlert()
    bump(alertButton)
    updateAlert()
  }

  /**
   * No presenter call and no local state; the tap is forwarded straight to the home object held by
   * HomeHandler.
   */
  private fun didClickDirections() {
    homeHandler.home.didOpenGoogleMapsNavigation()
  }

  private fun updateFav() {
  }

  private fun updateAlert() {
  }

  private fun setupView() {
    backgroundColor = color(Color.BLACK)

    // Together with the empty click listener below, this lets the panel take taps without playing
    // the click sound.
    isSoundEffectsEnabled = false

    // No-op listener, makes the whole panel clickable
    onClick { }

    // Bikes count on the left
    val bikesView = AnkoInternals.initiateView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0), StationNumberView::class.java)
    // Added first to this horizontal layout, so it sits at the far left; the add order in
    // setupView fixes the order bikes, middle column, parkings.
    bikesView.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
    }
    AnkoInternals.addView(this, bikesView)
    bikesNumberView = bikesView

    // Middle column: station name above the action buttons
    val verticalLayout = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
    verticalLayout.layoutParams = LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // With CENTER_VERTICAL gravity, LinearLayout offsets the child by topMargin minus
      // bottomMargin, so this negative margin moves the middle column 6dp lower than true centre.
      bottomMargin = -verticalLayout.context.dip(6)
      // Zero width with weight 1 gives the middle column all the width left over after the two
      // count views take their wrap_content widths.
      weight = 1.0f
      gravity = Gravity.CENTER_VERTICAL
    }
    verticalLayout.horizontalPadding = verticalLayout.context.dip(10)

    val nameView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(verticalLayout), 0))
    nameView.layoutParams = LinearLayout.LayoutParams(
        matchParent,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    nameView.gravity = Gravity.CENTER_HORIZONTAL
    nameView.setFont(Font(FONT_AVENIR_MEDIUM, 20, Color.CYAN))
    // Long station names stay on one line and are cut off instead of wrapping and growing past the
    // fixed panel height.
    nameView.singleLinedAndEllipsized()
    AnkoInternals.addView(verticalLayout, nameView)
    nameTextView = nameView

    val buttonsLayout = `$$Anko$Factories$Sdk15ViewGroup`.LINEAR_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(verticalLayout), 0))
    buttonsLayout.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER
    }
    // Buttons are 40dp squares. The favorite button has a right margin, the alert button has both
    // side margins and the direction button has a left margin, so neighbouring buttons end up 2dp
    // apart.
    val sizeVal = buttonsLayout.context.dip(40)
    val marginVal = buttonsLayout.context.dip(1)

    val favorite = AppCompatImageButton(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(buttonsLayout), 0))
    favorite.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      rightMargin = marginVal
    }
    // The transparent background removes the default button backdrop, so only the image from
    // bindFavorite shows.
    favorite.backgroundColor = favorite.color(Color.TRANSPARENT)
    favorite.onClick { didClickFavorite() }
    AnkoInternals.addView(buttonsLayout, favorite)
    favoriteButton = favorite

    val alert = AppCompatImageButton(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(buttonsLayout), 0))
    alert.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      horizontalMargin = marginVal
    }
    alert.backgroundColor = alert.color(Color.TRANSPARENT)
    alert.onClick { didClickAlert() }
    AnkoInternals.addView(buttonsLayout, alert)
    // The alert button is the one bind shows or hides, so the direction button moves left when it
    // is gone.
    alertButton = alert

    val directionButton = AppCompatImageButton(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(buttonsLayout), 0))
    directionButton.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      leftMargin = marginVal
    }
    // Unlike the favorite and alert icons, this image is fixed here and never changed by bind.
    directionButton.imageResource = R.drawable.view_station_direction
    directionButton.backgroundColor = directionButton.color(Color.TRANSPARENT)
    directionButton.onClick { didClickDirections() }
    AnkoInternals.addView(buttonsLayout, directionButton)

    AnkoInternals.addView(verticalLayout, buttonsLayout)
    // The middle column is added to this view only after all its children are in place, and it
    // lands between the two count views.
    AnkoInternals.addView(this, verticalLayout)

    // Parkings count on the right
    val parkingsView = AnkoInternals.initiateView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0), StationNumberView::class.java)
    parkingsView.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
    }
    // Added last, so the parkings count sits at the far right.
    AnkoInternals.addView(this, parkingsView)
    parkingsNumberView = parkingsView
  }

}
