/*
 * Immutable place holding a name, an address and coordinates, with an all-empty BLANK instance.
 */
package io.bratavex.model

import io.bratavex.compat.LatLngCompat

data class GooglePlace(val name: String, val address: String, val latLng: LatLngCompat) {

    companion object {
        val BLANK = GooglePlace("", "", LatLngCompat.BLANK)
    }

}
