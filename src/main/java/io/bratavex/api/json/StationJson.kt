/*
 * Moshi adapter that builds a Station from nullable station JSON, filling defaults so that no
 * value passed to Station is null.
 */
package io.bratavex.api.json

import kotlin.NotImplementedError

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.bratavex.model.Station

data class StationJson(
	var id: Long? = null,
	var city_id: Long? = null,
	var name: String? = null,
	var available_bike_stands: Int? = null,
	var available_bikes: Int? = null,
	var status: Int? = null,
	var address_lat: Double? = null,
	var address_lng: Double? = null,
	var address_street: String? = null,
	var bonus: Boolean? = null)
{
	class Adapter
	{
		@FromJson
		fun fromJson(json: StationJson) =
			Station(
				id = json.id ?: -1L,
				availableBikeStands = json.available_bike_stands ?: 0,
				availableBikes = json.available_bikes ?: 0,
				addressLat = json.address_lat ?: 0.0,
				addressLng = json.address_lng ?: 0.0,
				name = json.name ?: "",
				addressStreet = json.address_street ?: "",
				isOperational = (json.status ?: -1).equals(0),
				hasBonus = json.bonus ?: false)
		
		// Only deserialization is supported
		@ToJson
		fun toJson(item: Station): StationJson =
			throw NotImplementedError()
	}
}
