/*
 * Defines a blank LatLng at (0.0, 0.0) and converts a LatLng into a LatLngCompat.
 */
package io.bratavex.extension

import com.google.android.gms.maps.model.LatLng

import io.bratavex.compat.LatLngCompat

val LATLNG_BLANK = LatLng(0.0, 0.0)

/**
 * Copies both coordinates without change.
 */
fun LatLng.toCompat() = LatLngCompat(latitude, longitude)
