/*
 * Dagger module that builds the network stack in a fixed chain: a logging interceptor goes into
 * one OkHttp client, and that client plus a Moshi instance carrying the custom JSON adapters build
 * one Retrofit. StationApi, CityApi and GeoApi are then all created from that Retrofit. Every
 * provider is scoped to App, so the component makes each object once for the application's life,
 * and all three APIs share the same client, converters and failure reporting.
 */
package io.bratavex.android.app

import dagger.Module
import dagger.Provides
import io.bratavex.api.CityApi
import io.bratavex.api.GeoApi
import io.bratavex.api.GeoLocationJson
import io.bratavex.api.StationApi
import io.bratavex.api.json.CityJson
import io.bratavex.api.json.StationJson
import io.bratavex.extension.log
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.java.DaggerScope
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiModule {

    @Provides
    @DaggerScope(App::class)
    fun provideOkHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // HTTP log lines go through the app's log helper under the "HTTP" tag; BASIC level records
        // request and response lines only, without headers or bodies.
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { log("HTTP", it) })
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    @Provides
    @DaggerScope(App::class)
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val response = chain.proceed(request)

                        if (!response.isSuccessful) {
                            // Any status outside 200–299 is sent to analytics with a method and
                            // path label, for example a POST to "/v1/stations" with BASE_URL_PATH
                            // "/v1/" gives "POST /stations" and its code.
                            Analytics.trackError("Http.Failure", mapOf(
                                    "Request" to "${request.method().toUpperCase()} /${request.url().encodedPath().removePrefix(Configuration.BASE_URL_PATH)}",
                                    "Code" to response.code()))
                        }

                        return response
                    }
                })
                .build()

    }

    @Provides
    @DaggerScope(App::class)
    fun provideMoshi(): Moshi {
        // These adapters must be registered here for Retrofit to decode station, city and
        // geolocation JSON, since the converter below uses this Moshi instance.
        return Moshi.Builder()
                .add(StationJson.Adapter())
                .add(CityJson.Adapter())
                .add(GeoLocationJson.Adapter())
                .build()
    }

    @Provides
    @DaggerScope(App::class)
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // All API paths resolve against Configuration.BASE_URL, bodies go through Moshi, and the
        // RxJava adapter lets API methods return observables.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
    }

    @Provides
    @DaggerScope(App::class)
    fun provideStationApi(retrofit: Retrofit): StationApi {
        return retrofit.create(StationApi::class.java)
    }

    @Provides
    @DaggerScope(App::class)
    fun provideCityApi(retrofit: Retrofit): CityApi {
        return retrofit.create(CityApi::class.java)
    }

    @Provides
    @DaggerScope(App::class)
    fun provideGeoApi(retrofit: Retrofit): GeoApi {
        return retrofit.create(GeoApi::class.java)
    }
}
