/*
 * Holds a latitude and longitude in a parcelable data class. It converts them to a Maps LatLng or
 * an Android Location, and it can tell whether a value is the blank sentinel.
 */
package io.bratavex.compat

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
data class LatLngCompat constructor(
    val latitude: Double,
    val longitude: Double
) {

    companion object {
        /**
         * The sentinel used for "no position"; isBlank and isNotBlank compare against it through
         * data-class equality on both coordinates.
         */
        val BLANK = LatLngCompat(-0.0, -0.0)
    }

    fun isBlank(): Boolean {
        return this == BLANK
    }

    fun isNotBlank(): Boolean {
        return this != BLANK
    }

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    /**
     * Only latitude and longitude are set; every other Location field keeps its default.
     */
    fun toLocation(): Location {
        return Location("").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

}
