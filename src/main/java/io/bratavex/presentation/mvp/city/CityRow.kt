package io.bratavex.presentation.mvp.city

import android.content.Context
import android.support.v7.widget.o
import android.support.v7.widget.y
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import f.a.a.a.a_2
import app.widget.b_2
import app.widget.c_2
import app.widget.h_2
import app.widget.k
import app.widget.p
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

/**
 * One city: wheel icon, name over country, a "current" label, and a one-unit separator laid over
 * the row's bottom edge.
 */
class CityRow(context: Context) : LinearLayout(context) {

    /**
     * These are assigned in setupView, which runs from init, so bind can use them on any
     * constructed row.
     */
    private lateinit var nameTextView: TextView
    private lateinit var countryTextView: TextView

    private lateinit var currentView: View

    private lateinit var bottomSeparatorView: View

    init {
        setupView()
    }

    ///////////
    // SIZING
    ///////////

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Every row gets the same exact height from 72, whatever height the parent offers; the
        // width spec passes through unchanged.
        val mHeigth = exactMeasureSpec(k.E(context, 72))

        super.onMeasure(widthSpec, mHeigth)
    }

    ////////
    // BIND
    ////////

    internal fun bind(city: City, isCurrent: Boolean, isLast: Boolean) {
        nameTextView.text = city.name
        countryTextView.text = city.countryName

        // Both branches are set so that binding a row again never keeps the previous city's state.
        if (isCurrent) currentView.markVisible() else currentView.markGone()

        // The last row has no separator, so the list does not end on a line.
        if (isLast) bottomSeparatorView.markGone() else bottomSeparatorView.markVisible()
    }

    ////////
    // VIEW
    ////////

    private fun setupView() {
        val wheelImageView = o(a_2.aWH.F(a_2.aWH.a(this), 0))
        wheelImageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = k.E(wheelImageView.context, 18)
            rightMargin = k.E(wheelImageView.context, 18)
        }
        p.a(wheelImageView, R.drawable.city_row_wheel)
        a_2.aWH.a(this, wheelImageView)

        val containerLayout = c_2.aVY.IM().invoke(a_2.aWH.F(a_2.aWH.a(this), 0))
        // The container is a frame, so the row and the separator both fill it and overlap.
        containerLayout.layoutParams = LinearLayout.LayoutParams(h_2.IR(), h_2.IR()).apply {
            rightMargin = k.E(containerLayout.context, 25)
        }

        val rowLayout = c_2.aVY.IN().invoke(a_2.aWH.F(a_2.aWH.a(containerLayout), 0))
        rowLayout.layoutParams = FrameLayout.LayoutParams(h_2.IR(), h_2.IR())

        val textsLayout = f.a.a.a_2.aTO.II().invoke(a_2.aWH.F(a_2.aWH.a(rowLayout), 0))
        // Zero width with weight 1 gives the texts only the space the label leaves. Long names
        // then ellipsize instead of pushing the label out.
        textsLayout.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER_VERTICAL
        }

        val nameView = y(a_2.aWH.F(a_2.aWH.a(textsLayout), 0))
        nameView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = k.E(nameView.context, 2)
        }
        nameView.font = Font(FONT_AVENIR_MEDIUM, 16, Color.BLACK)
        nameView.singleLinedAndEllipsized()
        a_2.aWH.a(textsLayout, nameView)
        nameTextView = nameView

        val countryView = y(a_2.aWH.F(a_2.aWH.a(textsLayout), 0))
        countryView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = k.E(countryView.context, 2)
        }
        countryView.font = Font(FONT_AVENIR_MEDIUM, 15, Color.GRAY)
        countryView.singleLinedAndEllipsized()
        a_2.aWH.a(textsLayout, countryView)
        countryTextView = countryView

        a_2.aWH.a(rowLayout, textsLayout)

        // The label keeps its wrap width and is centred vertically beside the texts.
        val currentTextView = y(a_2.aWH.F(a_2.aWH.a(rowLayout), 0))
        currentTextView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        currentTextView.tr = R.string.cities_current
        currentTextView.allCaps = true
        currentTextView.font = Font(FONT_AVENIR_MEDIUM, 15, Color.GREEN)
        a_2.aWH.a(rowLayout, currentTextView)
        currentView = currentTextView

        a_2.aWH.a(containerLayout, rowLayout)

        val separatorView = b_2.aUL.IJ().invoke(a_2.aWH.F(a_2.aWH.a(containerLayout), 0))
        // Bottom gravity inside the frame draws the separator over the row's last unit of height,
        // so no height is added.
        separatorView.layoutParams = FrameLayout.LayoutParams(h_2.IR(), k.E(separatorView.context, 1)).apply {
            gravity = Gravity.BOTTOM
        }
        p.D(separatorView, separatorView.color(Color.GRAY, 0.2f))
        a_2.aWH.a(containerLayout, separatorView)
        bottomSeparatorView = separatorView

        a_2.aWH.a(this, containerLayout)
    }

}
