/*
 * Requests a geolocation from an absolute URL, which overrides Retrofit's base URL.
 */
package io.bratavex.api

import io.bratavex.model.GeoLocation

import retrofit2.http.GET

import rx.Observable

interface GeoApi
{
	@GET("http://ip-api.com/json")
	fun location(): Observable<GeoLocation>
}
