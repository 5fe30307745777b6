package io.bratavex.api.json

import io.bratavex.model.City
import io.bratavex.model.Station

/*
 * The adapters name the model's constructor arguments after the JSON fields; these map those names
 * to the models' constructors.
 */

internal fun City(id: Long, groupId: Long, name: String, commercialName: String, addressCountryCode: String,
                  addressLat: Double, addressLng: Double): City =
        City(id, groupId, name, commercialName, addressCountryCode, addressLat, addressLng)

internal fun Station(id: Long, availableBikeStands: Int, availableBikes: Int, addressLat: Double, addressLng: Double,
                     name: String, addressStreet: String, isOperational: Boolean, hasBonus: Boolean): Station =
        Station(id, availableBikeStands, availableBikes, addressLat, addressLng, name, addressStreet, isOperational, hasBonus)
