/*
 * Shows one station's figure as a large number above a singular or plural label, inside a column
 * whose width is fixed by onMeasure. setupView runs from init and fills the two lateinit text
 * views, so bind can be called any time after construction. Each bind call picks placeholder or
 * real text from the station's state, chooses the label for the display mode, and recolors both
 * views depending on whether the station is selected.
 */
package io.bratavex.presentation.view.station

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import io.bratavex.R
import io.bratavex.global.exactMeasureSpec
import io.bratavex.global.singularOrPlural
import io.bratavex.model.PresentationMode
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.presentation.helper.StationHelper
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.FONT_AVENIR_MEDIUM
import io.bratavex.presentation.resource.Font
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.setFont
import io.bratavex.presentation.resource.setTr

class StationNumberView(context: Context) : LinearLayout(context) {

    /**
     * Assigned in setupView during init and never reassigned.
     */
    private lateinit var numberTextView: TextView
    private lateinit var labelTextView: TextView

    init {
        setupView()
    }

    /**
     * Width always comes from context.dip(90) as an exact spec, whatever the parent offers;
     * height follows the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(exactMeasureSpec(context.dip(90)), heightMeasureSpec)
    }

    /**
     * Every branch sets value and both colors, so the shared code after the if chain can always
     * use them. Example: an up-to-date, open station with value 3 in PARKINGS mode shows "3" with
     * the plural-or-singular parking string chosen for 3.
     */
    fun bind(station: StationWithAdditions, mode: Int, selected: Boolean) {
        val numberColor: Color
        val labelColor: Color
        val value: Int
        // Staleness is checked before closure, so a stale closed station shows "…" rather than
        // "X".
        if (!station.isUpToDate) {
            numberColor = if (selected) Color.CYAN_MEDIUM else Color.WHITE
            labelColor = if (selected) Color.GRAY else Color.WHITE
            // The zero only drives the choice of label form; the number text stays the
            // placeholder.
            value = 0
            numberTextView.text = "…"
        } else if (station.station.isClosed) {
            numberColor = if (selected) Color.GRAY else Color.WHITE
            labelColor = if (selected) Color.GRAY else Color.WHITE
            value = 0
            numberTextView.text = "X"
        } else {
            value = station.station.getValue(mode)
            // Only a selected, up-to-date, open station gets a status color; when unselected the
            // number is always white.
            numberColor = if (selected) {
                // Any color code other than red or orange, including codes not listed here, falls
                // through to green.
                when (StationHelper.getColorForStationValue(value)) {
                    StationHelper.COLOR_RED -> Color.RED
                    StationHelper.COLOR_ORANGE -> Color.ORANGE
                    else -> Color.GREEN
                }
            } else {
                Color.WHITE
            }
            labelColor = if (selected) Color.GRAY else Color.WHITE

            numberTextView.text = value.toString()
        }

        // Every mode other than PARKINGS uses the bike strings.
        val labelText = if(mode == PresentationMode.PARKINGS) {
            value.singularOrPlural(R.string.station_home_view_station_parking, R.string.station_home_view_station_parkings)
        }
        else {
            value.singularOrPlural(R.string.station_home_view_station_bike, R.string.station_home_view_station_bikes)
        }

        labelTextView.setTr(labelText)
        numberTextView.textColor = color(numberColor)
        labelTextView.textColor = color(labelColor)
    }

    private fun setupView() {
        orientation = LinearLayout.VERTICAL

        val number = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        number.layoutParams = LinearLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Centering both lines keeps the number and label aligned inside the fixed column width.
        number.gravity = Gravity.CENTER_HORIZONTAL
        number.setFont(Font(FONT_AVENIR_MEDIUM, 24, Color.WHITE))
        AnkoInternals.addView(this, number)
        numberTextView = number

        val label = AppCompatTextView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0))
        label.layoutParams = LinearLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT)
        label.gravity = Gravity.CENTER_HORIZONTAL
        label.setFont(Font(FONT_AVENIR_MEDIUM, 16, Color.WHITE))
        AnkoInternals.addView(this, label)
        labelTextView = label
    }
}
