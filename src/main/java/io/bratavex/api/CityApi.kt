/*
 * Fetches the city list over Retrofit as an RxJava Observable.
 */
package io.bratavex.api

import io.bratavex.api.json.CitiesJson

import retrofit2.http.GET

import rx.Observable

interface CityApi
{
	@GET("cities")
	fun cities(): Observable<CitiesJson>
}
