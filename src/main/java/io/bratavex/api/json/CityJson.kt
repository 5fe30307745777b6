package io.bratavex.api.json

import kotlin.NotImplementedError

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.bratavex.model.City

data class CityJson(
	val id: Long? = null,
	val group_id: Long? = null,
	val name: String? = null,
	val commercial_name: String? = null,
	val address_country_code: String? = null,
	val address_lat: Double? = null,
	val address_lng: Double? = null)
{
	class Adapter
	{
		// Absent fields become -1 for the id, 0 (no group) for the group id, empty strings for text
		// and 0.0 for coordinates, so City never holds nulls.
		@FromJson
		fun fromJson(json: CityJson) =
			City(
				id = json.id ?: -1L,
				groupId = json.group_id ?: 0L,
				name = json.name ?: "",
				commercialName = json.commercial_name ?: "",
				addressCountryCode = json.address_country_code ?: "",
				addressLat = json.address_lat ?: 0.0,
				addressLng = json.address_lng ?: 0.0)
		
		// Only deserialization is supported
		@ToJson
		fun toJson(item: City): CityJson =
			throw NotImplementedError()
	}
}
