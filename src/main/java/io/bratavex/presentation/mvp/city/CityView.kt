/*
 * Builds a city list screen in code with Anko: a RecyclerView fed by a CityAdapter, and above it a
 * full-size placeholder frame holding a progress spinner and a failure message. At construction
 * the view injects CityService through the Dagger component found in the context. It passes city
 * clicks, vote clicks and back presses to its presenter. A data observer swaps the list and the
 * placeholder when the adapter reports a full change, while bindLoading and bindFailure choose
 * which placeholder child shows.
 */
package io.bratavex.presentation.mvp.city

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import architect.commons.view.PresentedFrameLayout

import fr.castorflex.android.circularprogressbar.CircularProgressBar
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable

import io.bratavex.extension.markGone
import io.bratavex.extension.markVerticalAndFixedSize
import io.bratavex.extension.markVisible
import io.bratavex.java.DaggerService
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr
import io.bratavex.R
import io.bratavex.service.CityService

import javax.inject.Inject

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class CityView(context: Context) : PresentedFrameLayout<CityPresenter>(context), architect.nav.HandlesBack {

    @Inject lateinit var cityService: CityService

    private val adapter: CityAdapter

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var loadingView: View
    internal lateinit var failureView: View
    internal lateinit var staticView: View

    /**
     * Injection has to come first because the adapter built next reads cityService; the cast
     * expects the context's Dagger service to be a CityScreen.Component.
     */
    init {
        (DaggerService.get(context) as CityScreen.Component).inject(this)

        adapter = CityAdapter(context, cityService.cities(), cityService.currentCity,
                { presenter.didClickCity(it) },
                { presenter.didClickVote() })

        // Only onChanged is overridden, so item-range notifications leave visibility untouched. A
        // non-empty city list shows the list and hides the whole placeholder, and an empty one
        // does the reverse. The views it touches are assigned in setupView, after this
        // registration.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapter.cities.isNotEmpty()) {
                    recyclerView.markVisible()
                    staticView.markGone()
                } else {
                    recyclerView.markGone()
                    staticView.markVisible()
                }
            }
        })

        setupView()
    }

    /**
     * After notifying the presenter it returns false, so the back event is reported as not
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        presenter.didPressBack()
        return false
    }

    /**
     * Both toggles act on children of staticView, so they are seen only while the adapter holds no
     * cities.
     */
    internal fun bindLoading() {
        loadingView.markVisible()
        failureView.markGone()
    }

    internal fun bindFailure() {
        loadingView.markGone()
        failureView.markVisible()
    }

    private fun setupView() {
        backgroundColor = color(Color.WHITE_PURE)

        // Starts hidden; the data observer reveals it once the adapter has cities.
        recyclerView = recyclerView {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            adapter = this@CityView.adapter
            markVerticalAndFixedSize()
            markGone()
        }

        // Added after the RecyclerView, so this frame draws on top of it; it starts visible as the
        // empty-state container.
        staticView = frameLayout {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            markVisible()

            // Left visible by default, so a new screen shows the spinner until bindFailure runs or
            // cities arrive.
            loadingView = frameLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

                // A centred 55dp indeterminate spinner with a 2dp rounded stroke.
                ankoView({ CircularProgressBar(it) }, 0) {
                    layoutParams = FrameLayout.LayoutParams(dip(55), dip(55)).apply {
                        gravity = Gravity.CENTER
                    }
                    isIndeterminate = true
                    indeterminateDrawable = CircularProgressDrawable.Builder(context)
                            .color(color(Color.CYAN_MEDIUM))
                            .style(CircularProgressDrawable.STYLE_ROUNDED)
                            .strokeWidth(dip(2).toFloat())
                            .sweepSpeed(1f)
                            .build()
                }
            }

            // Stays hidden until bindFailure.
            failureView = frameLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                markGone()

                ankoView({ AppCompatTextView(it) }, 0) {
                    layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                        // A 30dp margin on every side keeps wrapped text off the edges; the view's
                        // own gravity centres each line.
                        margin = dip(30)
                    }
                    gravity = Gravity.CENTER
                    setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.GRAY))
                    setTr(R.string.cities_loading_failure)
                }
            }
        }
    }
}
