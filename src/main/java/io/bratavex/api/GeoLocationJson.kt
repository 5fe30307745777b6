/*
 * Moshi adapter that converts parsed latitude/longitude JSON into a GeoLocation wrapping
 * LatLngCompat.
 */
package io.bratavex.api

import kotlin.NotImplementedError

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import io.bratavex.compat.LatLngCompat
import io.bratavex.model.GeoLocation

data class GeoLocationJson(
	val lat: Double?,
	val lon: Double?)
{
	class Adapter
	{
		@FromJson
		fun fromJson(json: GeoLocationJson) =
			GeoLocation(
				if (json.lat != null && json.lon != null)
					LatLngCompat(
						json.lat,
						json.lon)
				else
					LatLngCompat.BLANK)
		
		// Only deserialization is supported
		@ToJson
		fun toJson(item: GeoLocation): GeoLocationJson =
			throw NotImplementedError()
	}
}
