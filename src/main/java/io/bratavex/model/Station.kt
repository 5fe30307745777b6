/*
 * Holds one bike station's counts, position, name, address and open and bonus flags as a Realm
 * object that PaperParcel can parcel. The constructor arguments shadow the stored fields and reach
 * them only through the init block, which calls the realmSet accessors. The public getters and
 * setters likewise pass through the realmGet and realmSet overrides, which in this class read and
 * write the fields directly. Derived checks compare against the shared BLANK instance and choose
 * between the bike and parking counts.
 */
package io.bratavex.model

import io.realm.StationRealmProxyInterface
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import nz.zalrilio.paperparcel.PaperParcel

@PaperParcel
open class Station(
        id: Long = -1,
        parkings: Int = 0,
        bikes: Int = 0,
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        name: String = "",
        address: String = "",
        isOpen: Boolean = false,
        isBonus: Boolean = false
) : RealmObject(), StationRealmProxyInterface {

    companion object {
        /**
         * Built with all defaults, so its id is -1 rather than the field's 0; isBlank and
         * isNotBlank compare against this one shared instance.
         */
        val BLANK = Station()
    }

    // Stored values, also read and written through the Realm accessors
    @PrimaryKey @JvmField var id: Long = 0
    @JvmField var parkings: Int = 0
    @JvmField var bikes: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var name: String = ""
    @JvmField var address: String = ""
    @JvmField var isOpen: Boolean = false
    @JvmField var isBonus: Boolean = false

    /**
     * Must stay below the field declarations: Kotlin runs initializers and init blocks in source
     * order, so moving it above would let the field defaults overwrite the constructor arguments.
     */
    init {
        `realmSet$id`(id)
        `realmSet$parkings`(parkings)
        `realmSet$bikes`(bikes)
        `realmSet$latitude`(latitude)
        `realmSet$longitude`(longitude)
        `realmSet$name`(name)
        `realmSet$address`(address)
        `realmSet$isOpen`(isOpen)
        `realmSet$isBonus`(isBonus)
    }

    open fun getId(): Long = `realmGet$id`()

    open fun setId(id: Long) {
        `realmSet$id`(id)
    }

    open fun getParkings(): Int = `realmGet$parkings`()

    open fun setParkings(parkings: Int) {
        `realmSet$parkings`(parkings)
    }

    open fun getBikes(): Int = `realmGet$bikes`()

    open fun setBikes(bikes: Int) {
        `realmSet$bikes`(bikes)
    }

    open fun getLatitude(): Double = `realmGet$latitude`()

    open fun setLatitude(latitude: Double) {
        `realmSet$latitude`(latitude)
    }

    open fun getLongitude(): Double = `realmGet$longitude`()

    open fun setLongitude(longitude: Double) {
        `realmSet$longitude`(longitude)
    }

    open fun getName(): String = `realmGet$name`()

    open fun setName(name: String) {
        `realmSet$name`(name)
    }

    open fun getAddress(): String = `realmGet$address`()

    open fun setAddress(address: String) {
        `realmSet$address`(address)
    }

    open fun isOpen(): Boolean = `realmGet$isOpen`()

    open fun setOpen(isOpen: Boolean) {
        `realmSet$isOpen`(isOpen)
    }

    open fun isBonus(): Boolean = `realmGet$isBonus`()

    open fun setBonus(isBonus: Boolean) {
        `realmSet$isBonus`(isBonus)
    }

    /**
     * Station declares no equals of its own, so this relies on whatever equality it inherits when
     * compared with BLANK.
     */
    fun isBlank(): Boolean = this == BLANK

    fun isNotBlank(): Boolean = this != BLANK

    /**
     * Closed when the open flag is false or when both counts are zero; an open station with 3
     * bikes and 0 parkings is not closed, while an open one with 0 and 0 is.
     */
    val isClosed: Boolean get() = !isOpen() || (getBikes() == 0 && getParkings() == 0)

    /**
     * Any mode other than PresentationMode.BIKES yields the parking count.
     */
    fun getValue(mode: Int): Int =
            if (mode == PresentationMode.BIKES) getBikes() else getParkings()

    override fun `realmGet$address`(): String = address

    override fun `realmGet$bikes`(): Int = bikes

    override fun `realmGet$id`(): Long = id

    override fun `realmGet$isBonus`(): Boolean = isBonus

    override fun `realmGet$isOpen`(): Boolean = isOpen

    override fun `realmGet$latitude`(): Double = latitude

    override fun `realmGet$longitude`(): Double = longitude

    override fun `realmGet$name`(): String = name

    override fun `realmGet$parkings`(): Int = parkings

    override fun `realmSet$address`(address: String) {
        this.address = address
    }

    override fun `realmSet$bikes`(bikes: Int) {
        this.bikes = bikes
    }

    override fun `realmSet$id`(id: Long) {
        this.id = id
    }

    override fun `realmSet$isBonus`(isBonus: Boolean) {
        this.isBonus = isBonus
    }

    override fun `realmSet$isOpen`(isOpen: Boolean) {
        this.isOpen = isOpen
    }

    override fun `realmSet$latitude`(latitude: Double) {
        this.latitude = latitude
    }

    override fun `realmSet$longitude`(longitude: Double) {
        this.longitude = longitude
    }

    override fun `realmSet$name`(name: String) {
        this.name = name
    }

    override fun `realmSet$parkings`(parkings: Int) {
        this.parkings = parkings
    }
}
