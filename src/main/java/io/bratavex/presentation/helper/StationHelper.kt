package io.bratavex.presentation.helper

import java.math.RoundingMode
import java.text.DecimalFormat

object StationHelper {
    // Colors according to available bikes
    const val COLOR_GREEN  = 1 // (> 5)
    const val COLOR_ORANGE = 2 // (<= 5)
    const val COLOR_RED    = 3 // (= 0)

    /**
     * Ceiling rounding to one decimal: 1234 m gives "1.3 km" and 2000 m gives "2 km", with no
     * trailing zero.
     */
    private val decimalFormat : DecimalFormat by lazy {
        DecimalFormat("#.#").apply { roundingMode = RoundingMode.CEILING }
    }

    /**
     * Format a distance in meters to [m]/[km]/[99+ km]
     */
    fun getFormattedDistance(distance : Float) : String {
        return when (distance.toInt()) {
            in 0..999     -> "${distance.toInt()} m"
            in 1000..99999 -> "${decimalFormat.format(distance / 1000)} km"
            else           -> "99+ km"
        }
    }

    /**
     * Returns the color according to available bikes
     */
    fun getColorForStationValue(value : Int) : Int {
        // Zero must be tested before <= 5, or empty stations would show orange.
        return when {
            value == 0 -> COLOR_RED
            value <= 5 -> COLOR_ORANGE
            else       -> COLOR_GREEN
        }
    }

    /** Is our station database up to date ? */
    fun areStationsUpToDate(ageInMinutes : Long) : Boolean {
        // Inclusive bound: data exactly 60 minutes old still counts as fresh.
        return ageInMinutes <= 60
    }
}
