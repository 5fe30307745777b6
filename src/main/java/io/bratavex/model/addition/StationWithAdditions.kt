/*
 * Pairs a Station with a distance, a freshness flag and a mutable order, as a parcelable data
 * class whose factories fill the values they do not take.
 */
package io.bratavex.model.addition

import io.bratavex.model.Station
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
data class StationWithAdditions(
        val station: Station,
        val distance: Float,
        val isUpToDate: Boolean,
        var order: Long
) {

    companion object {
        fun withDistance(station: Station, distance: Float): StationWithAdditions {
            return StationWithAdditions(station, distance, false, 0)
        }

        fun withUpToDate(station: Station, isUpToDate: Boolean): StationWithAdditions {
            // -1f marks no distance, so hasDistance is false here.
            return StationWithAdditions(station, -1f, isUpToDate, 0)
        }
    }

    val hasDistance: Boolean
        get() = distance != -1f
}
