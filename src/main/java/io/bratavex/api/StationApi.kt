/*
 * Declares Retrofit station endpoints: listing stations by city group id or by city id, and
 * registering or unregistering a device token for bike notifications at one station, sent as form
 * fields.
 */
package io.bratavex.api

import io.bratavex.api.json.NotificationJson
import io.bratavex.api.json.StationsJson

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface StationApi
{
	@GET("stations")
	fun stations(@Query("group_id") cityGroupId: Long): Observable<StationsJson>
	
	@GET("stations")
	fun stationsCompat(@Query("city_id") cityId: Long): Observable<StationsJson>
	
	@FormUrlEncoded
	@POST("stations/{id}/register_bike")
	fun registerBikeNotification(
		@Path("id") id: Long,
		@Field("device_token") deviceToken: String,
		@Field("device_type") deviceType: String = OS): Observable<NotificationJson>
	
	@FormUrlEncoded
	@POST("stations/{id}/unregister_bike")
	fun unregisterBikeNotification(
		@Path("id") id: Long,
		@Field("device_token") deviceToken: String,
		@Field("device_type") deviceType: String = OS): Observable<NotificationJson>
	
	companion object
	{
		private val OS = "android"
	}
}
