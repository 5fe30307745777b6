/*
 * Realm-persisted, parcelable favorite entry holding a station id, a city id and an order value; a
 * default instance with all three fields at zero is kept as BLANK.
 */
package io.bratavex.model

import io.realm.RealmObject
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel open class Favorite(
        stationId: Long = 0,
        cityId: Long = 0,
        order: Long = 0
) : RealmObject() {

    open var stationId : Long = stationId
    open var cityId : Long = cityId
    open var order : Long = order

    fun isBlank() = this == BLANK
    fun isNotBlank() = this != BLANK

    companion object {
        val BLANK = Favorite()
    }

}
