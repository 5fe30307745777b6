/*
 * Builds in code a fixed-height list row with a wheel icon, a city name, a country name, a
 * "current" label and a bottom separator. The constructor builds the view tree once and keeps the
 * text, label and separator views in fields. bind then refills the texts and shows or hides the
 * label and separator for each city. The row's own LinearLayout keeps its default horizontal
 * orientation, so the icon sits to the left of a FrameLayout. That FrameLayout stacks the text row
 * and the separator on top of each other.
 */
package io.bratavex.presentation.mvp.city

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.`$$Anko$Factories$Sdk15View`
import org.jetbrains.anko.`$$Anko$Factories$Sdk15ViewGroup`
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.imageResource
import io.bratavex.R
import io.bratavex.extension.allCaps
import io.bratavex.extension.markGone
import io.bratavex.extension.markVisible
import io.bratavex.extension.singleLinedAndEllipsized
import io.bratavex.global.exactMeasureSpec
import io.bratavex.model.City
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.font
import io.bratavex.presentation.resource.tr

class CityRow(context: Context) : LinearLayout(context) {

    /**
     * These fields are set in setupView, which init runs, so they are ready before any call to
     * bind.
     */
    private lateinit var nameTextView: TextView
    private lateinit var countryTextView: TextView

    /**
     * Holds the "current" label. It is kept as a plain View because bind only toggles its
     * visibility.
     */
    private lateinit var currentView: View

    private lateinit var bottomSeparatorView: View

    init {
        setupView()
    }

    ///////////
    // SIZING
    ///////////

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The height is always exactly 72dp, whatever the parent asks for. Only the width spec is
        // passed through.
        super.onMeasure(widthSpec, exactMeasureSpec(context.dip(72)))
    }

    ////////
    // BIND
    ////////

    internal fun bind(city: City, isCurrent: Boolean, isLast: Boolean) {
        // Every call sets all four views, so a row that is bound again keeps nothing from its
        // earlier city.
        nameTextView.text = city.name
        countryTextView.text = city.countryName

        if (isCurrent) currentView.markVisible() else currentView.markGone()

        // The last row hides its separator, so no line is drawn under the final city.
        if (isLast) bottomSeparatorView.markGone() else bottomSeparatorView.markVisible()
    }

    ////////
    // VIEW
    ////////

    private fun setupView() {
        // The wheel icon comes first in the horizontal row, centred vertically with 18dp on each
        // side.
        val wheelImageView = AppCompatImageView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        wheelImageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = wheelImageView.context.dip(18)
            rightMargin = wheelImageView.context.dip(18)
        }
        wheelImageView.imageResource = R.drawable.city_row_wheel
        AnkoInternals.addView(this, wheelImageView)

        // The container is a FrameLayout so the 1dp separator can lie over the bottom edge of the
        // text row instead of adding height. Its 25dp right margin keeps the label and separator
        // off the row's right edge.
        val containerLayout = `$$Anko$Factories$Sdk15ViewGroup`.FRAME_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        containerLayout.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
            rightMargin = containerLayout.context.dip(25)
        }

        val rowLayout = `$$Anko$Factories$Sdk15ViewGroup`.LINEAR_LAYOUT.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(containerLayout), 0))
        rowLayout.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)

        // With a width of 0 and a weight of 1, the text column takes whatever width the current
        // label leaves. A long name is then ellipsized on one line and does not push the label
        // out.
        val textsLayout = `$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rowLayout), 0))
        textsLayout.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
        }

        // The name uses size 16 in black, and the country below it uses 15 in gray. They are
        // separated by 2dp margins on each side.
        val nameView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(textsLayout), 0))
        nameView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = nameView.context.dip(2)
        }
        nameView.font = Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK)
        nameView.singleLinedAndEllipsized()
        AnkoInternals.addView(textsLayout, nameView)
        nameTextView = nameView

        val countryView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(textsLayout), 0))
        countryView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = countryView.context.dip(2)
        }
        countryView.font = Font(FONT_AVENIR_MEDIUM, 15, Color.GRAY)
        countryView.singleLinedAndEllipsized()
        AnkoInternals.addView(textsLayout, countryView)
        countryTextView = countryView

        AnkoInternals.addView(rowLayout, textsLayout)

        // The label follows the text column, so it sits at the right end of the row. Its text is
        // the cities_current string in capitals and green.
        val currentTextView = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(rowLayout), 0))
        currentTextView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        currentTextView.tr = R.string.cities_current
        currentTextView.allCaps = true
        currentTextView.font = Font(FONT_AVENIR_MEDIUM, 15, Color.GREEN)
        AnkoInternals.addView(rowLayout, currentTextView)
        currentView = currentTextView

        AnkoInternals.addView(containerLayout, rowLayout)

        // The separator is 1dp high and placed at the bottom of the container. Its background is
        // gray passed through the color helper with 0.2f.
        val separatorView = `$$Anko$Factories$Sdk15View`.VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(containerLayout), 0))
        separatorView.layoutParams = FrameLayout.LayoutParams(matchParent, separatorView.context.dip(1)).apply {
            gravity = Gravity.BOTTOM
        }
        separatorView.backgroundColor = separatorView.color(Color.GRAY, 0.2f)
        AnkoInternals.addView(containerLayout, separatorView)
        bottomSeparatorView = separatorView

        // The container is added after the wheel, so it takes the space to the icon's right.
        AnkoInternals.addView(this, containerLayout)
    }

}
