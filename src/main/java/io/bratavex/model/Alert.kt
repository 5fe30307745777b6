/*
 * Realm-persisted, parcelable alert record holding a station id and a city id; a
 * default-constructed instance is kept as BLANK.
 */
package io.bratavex.model

import io.realm.RealmObject
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel open class Alert(
        stationId: Long = 0,
        cityId: Long = 0
) : RealmObject() {

    open var stationId : Long = stationId
    open var cityId : Long = cityId

    fun isBlank() = this == BLANK
    fun isNotBlank() = this != BLANK

    companion object {
        val BLANK = Alert()
    }

}
