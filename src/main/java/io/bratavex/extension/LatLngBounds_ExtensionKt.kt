/*
 * Defines a blank LatLngBounds and tests bounds against it by equality.
 */
package io.bratavex.extension

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Both corners are LATLNG_BLANK, so only bounds with both corners at (0.0, 0.0) count as blank.
 */
val LATLNGBOUNDS_BLANK = LatLngBounds(LATLNG_BLANK, LATLNG_BLANK)

fun LatLngBounds.isBlank(): Boolean {
    return this == LATLNGBOUNDS_BLANK
}

fun LatLngBounds.isNotBlank(): Boolean {
    return this != LATLNGBOUNDS_BLANK
}
