/*
 * Realm-persisted, parcelable city record keyed by id, with derived coordinate, country-name and
 * group values computed on each read.
 */
package io.bratavex.model

import com.google.android.gms.maps.model.LatLng
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.bratavex.compat.LatLngCompat
import io.bratavex.extension.orIfBlank
import nz.zalrilio.paperparcel.PaperParcel
import java.util.Locale

@PaperParcel open class City(
        id: Long = -1L,
        groupId: Long = 0L,
        name: String = "",
        brand: String = "",
        countryCode: String = "",
        latitude: Double = 0.0,
        longitude: Double = 0.0
) : RealmObject() {

    @PrimaryKey open var id : Long = id
    open var groupId : Long = groupId
    open var name : String = name
    open var brand : String = brand
    open var countryCode : String = countryCode
    open var latitude : Double = latitude
    open var longitude : Double = longitude

    val latLng: LatLng
        get() = LatLng(latitude, longitude)
    val latLngCompat: LatLngCompat
        get() = LatLngCompat(latitude, longitude)
    /**
     * An empty country code gives an empty name. Otherwise the result is the locale's display name
     * for the code, falling back to the raw code when that is blank; for example, "FR" under an
     * English locale gives "France".
     */
    val countryName: String
        get() = if (countryCode.isNotBlank()) Locale("", countryCode).displayCountry.orIfBlank(countryCode) else ""
    /**
     * A groupId of 0 falls back to the city's own id, so id 5 with groupId 0 yields 5, while
     * groupId 3 yields 3.
     */
    val groupIdCompat: Long
        get() = if (groupId != 0L) groupId else id

    fun isBlank() = this == BLANK
    fun isNotBlank() = this != BLANK

    companion object {
        val BLANK = City()
    }

}
