/*
 * Immutable wrapper around a single LatLngCompat coordinate pair.
 */
package io.bratavex.model

import io.bratavex.compat.LatLngCompat

data class GeoLocation(val latLng: LatLngCompat)
