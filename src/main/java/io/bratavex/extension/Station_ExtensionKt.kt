/*
 * Looks up a Station in a list of StationWithAdditions by matching station id, not by object
 * equality.
 */
package io.bratavex.extension

import io.bratavex.model.Station
import io.bratavex.model.addition.StationWithAdditions

fun List<StationWithAdditions>.indexOfStation(station: Station): Int {
    // Returns the index of the first entry with the same id, or -1 if none matches; duplicates
    // beyond the first are ignored.
    return indexOfFirst { it.station.id == station.id }
}

fun List<StationWithAdditions>.containsStation(station: Station): Boolean {
    return indexOfStation(station) > -1
}

/**
 * True when no entry shares the station's id, which is also the case for an empty list.
 */
fun List<StationWithAdditions>.containsNotStation(station: Station): Boolean {
    return indexOfStation(station) == -1
}
