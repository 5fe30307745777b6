/*
 * Wraps a list of stations decoded from an API response and reports whether it holds any stations
 * at all.
 */
package io.bratavex.api.json

import io.bratavex.model.Station

data class StationsJson constructor(
    val stations: List<Station>? = null
) {

    /**
     * True only when the list is present and has at least one station; a missing list and an empty
     * list are both unsuccessful.
     */
    val isSuccessful: Boolean get() {
        return if (stations != null) stations.isNotEmpty() else false
    }
}
