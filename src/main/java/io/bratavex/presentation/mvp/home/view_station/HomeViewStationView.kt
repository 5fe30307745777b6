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

import architect.a.b.c_2
import architect.e_2
import architect.p

import f.a.a.a.a_2
import app.widget.h_2
import app.widget.j
import app.widget.k
import app.widget.m
import app.widget.y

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
 * In a CoordinatorLayout this view gets HomeView.StationViewBehavior without it being set in code.
 */
@CoordinatorLayout.DefaultBehavior(HomeView.StationViewBehavior::class)
class HomeViewStationView(context: Context) : c_2<HomeViewStationPresenter>(context) {

  companion object {
    const val HEIGHT: Int = 80
  }

  private lateinit var homeHandler: HomeHandler

  private lateinit var bikesNumberView: StationNumberView
  private lateinit var parkingsNumberView: StationNumberView
  private lateinit var nameTextView: TextView

  private lateinit var favoriteButton: ImageButton
  private lateinit var alertButton: ImageButton

  /**
   * The presenter is injected before setupView, and homeHandler is assigned before it, so click
   * handlers never see uninitialized fields.
   */
  init {
    e_2.a(context, p.f(context, HomeScreen.SubScreens.VIEW_STATION)).let {
      DaggerService.get<HomeViewStationScreen.Component>(it).inject(this)
    }
    homeHandler = HomeHandler.get(context)
    setupView()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The width comes from the parent, but the height is always forced to an exact value derived
    // from HEIGHT, whatever the parent asks for.
    super.onMeasure(widthMeasureSpec, exactMeasureSpec(k.E(context, HEIGHT)))
  }

  fun refresh() {
    presenter.didRefresh()
  }

  internal fun bind(station: StationWithAdditions, isFavorite: Boolean, isAlert: Boolean) {
    nameTextView.text = station.station.name
    bikesNumberView.bind(station, PresentationMode.BIKES, false)
    parkingsNumberView.bind(station, PresentationMode.PARKINGS, false)
    bindFavorite(isFavorite)
    // A closed station hides the alert button and skips bindAlert, so its icon keeps the previous
    // state until the station is open again.
    if (station.station.isOpen) {
      alertButton.markVisible()
      bindAlert(isAlert)
    } else {
      alertButton.markGone()
    }
  }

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
   * Disables clicks on the view until the bump ends, so repeated taps cannot start overlapping
   * animations. It is re-enabled in onAnimationEnd.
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
      // Both sets are played together, but the second waits 150 ms, so the view shrinks to 0.8
      // over 0–150 ms and grows back to 1 over 150–300 ms.
      play(buildAnimator(view, 0.8f, 150, 0))
      play(buildAnimator(view, 1f, 150, 150))
      start()
    }
  }

  /**
   * Scales X and Y by the same value so the view shrinks evenly about its pivot.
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
    presenter.didClickFavorite()
    bump(favoriteButton)
  }

  private fun didClickAlert() {
    presenter.didClickAlert()
    bump(alertButton)
    updateAlert()
  }

  private fun didClickDirections() {
    homeHandler.home.didOpenGoogleMapsNavigation()
  }

  private fun updateFav() {
  }

  private fun updateAlert() {
  }

  private fun setupView() {
    f.a.a.p.D(this, color(Color.BLACK))

    // Taps on the panel and its children play no click sound.
    isSoundEffectsEnabled = false

    // No-op listener, makes the whole panel clickable
    m.a(this) { }

    // Bikes count on the left
    val bikesView = a_2.a(a_2.aWH.F(a_2.aWH.a(this), 0), StationNumberView::class.java) as StationNumberView
    bikesView.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
    }
    a_2.aWH.a(this, bikesView)
    bikesNumberView = bikesView

    // Middle column: station name above the action buttons
    val verticalLayout = f.a.a.a_2.aTO.II().invoke(a_2.aWH.F(a_2.aWH.a(this), 0)) as y
    // Zero width with weight 1 makes this column take all space left between the two counts.
    verticalLayout.layoutParams = LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // The negative bottom margin lets the column extend below its normal bottom edge.
      bottomMargin = -k.E(verticalLayout.context, 6)
      weight = 1.0f
      gravity = Gravity.CENTER_VERTICAL
    }
    j.B(verticalLayout, k.E(verticalLayout.context, 10))

    val nameView = AppCompatTextView(a_2.aWH.F(a_2.aWH.a(verticalLayout), 0))
    nameView.layoutParams = LinearLayout.LayoutParams(
        h_2.IR(),
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    nameView.gravity = Gravity.CENTER_HORIZONTAL
    nameView.setFont(Font(FONT_AVENIR_MEDIUM, 20, Color.CYAN))
    nameView.singleLinedAndEllipsized()
    a_2.aWH.a(verticalLayout, nameView)
    nameTextView = nameView

    val buttonsLayout = f.a.a.c_2.aVY.IN().invoke(a_2.aWH.F(a_2.aWH.a(verticalLayout), 0)) as y
    buttonsLayout.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER
    }
    // All three action buttons share this square size and margin.
    val sizeVal = k.E(buttonsLayout.context, 40)
    val marginVal = k.E(buttonsLayout.context, 1)

    val favorite = AppCompatImageButton(a_2.aWH.F(a_2.aWH.a(buttonsLayout), 0))
    favorite.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      rightMargin = marginVal
    }
    // The transparent background shows only the icon set in bindFavorite.
    f.a.a.p.D(favorite, favorite.color(Color.TRANSPARENT))
    m.a(favorite) { didClickFavorite() }
    a_2.aWH.a(buttonsLayout, favorite)
    favoriteButton = favorite

    val alert = AppCompatImageButton(a_2.aWH.F(a_2.aWH.a(buttonsLayout), 0))
    alert.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      h_2.b(this, marginVal)
    }
    f.a.a.p.D(alert, alert.color(Color.TRANSPARENT))
    m.a(alert) { didClickAlert() }
    a_2.aWH.a(buttonsLayout, alert)
    alertButton = alert

    val directionButton = AppCompatImageButton(a_2.aWH.F(a_2.aWH.a(buttonsLayout), 0))
    directionButton.layoutParams = LinearLayout.LayoutParams(sizeVal, sizeVal).apply {
      gravity = Gravity.CENTER_VERTICAL
      leftMargin = marginVal
    }
    f.a.a.p.a(directionButton, R.drawable.view_station_direction)
    f.a.a.p.D(directionButton, directionButton.color(Color.TRANSPARENT))
    m.a(directionButton) { didClickDirections() }
    a_2.aWH.a(buttonsLayout, directionButton)

    // Children are added before each container is attached, and the attach order sets left to
    // right: bikes, middle column, parkings.
    a_2.aWH.a(verticalLayout, buttonsLayout)
    a_2.aWH.a(this, verticalLayout)

    // Parkings count on the right
    val parkingsView = a_2.a(a_2.aWH.F(a_2.aWH.a(this), 0), StationNumberView::class.java) as StationNumberView
    parkingsView.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_VERTICAL
    }
    a_2.aWH.a(this, parkingsView)
    parkingsNumberView = parkingsView
  }

}
