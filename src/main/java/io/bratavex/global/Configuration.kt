package io.bratavex.global

import android.os.Build

object Configuration {

    /**
     * Base of every relative API path; it must end with "/". The setting "bratavex.base_url"
     * points it at another server.
     */
    val BASE_URL: String = System.getProperty("bratavex.base_url", "http://127.0.0.1:8089/api/")

    /**
     * Path part of [BASE_URL], stripped from the paths reported on HTTP failures.
     */
    const val BASE_URL_PATH = "/api/"

    /**
     * A city farther than this from the user is not close enough to be chosen.
     */
    const val CLOSE_CITY_MAX_DISTANCE_METERS = 50000f

    val IS_LOLLIPOP_OR_HIGHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    // in-app products bought as donations
    const val BILLING_COFFEE = "donation_coffee"
    const val BILLING_BEER = "donation_beer"
    const val BILLING_COCKTAIL = "donation_cocktail"
}
