/*
 * Answers two onboarding questions by combining the city service's stored-city flag with a Google
 * Play Services availability check on the context.
 */
package io.bratavex.service.impl

import android.content.Context
import android.content.SharedPreferences

import io.bratavex.extension.isGooglePlayServicesAvailable
import io.bratavex.service.CityService
import io.bratavex.service.OnBoardingService

class OnBoardingServiceImpl(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    val cityService: CityService
) : OnBoardingService {

    /**
     * True when either condition fails, so onboarding stays required without Play Services even
     * after a city is set.
     */
    override fun shouldShowOnBoarding(): Boolean = !cityService.hasCity || !context.isGooglePlayServicesAvailable()

    override fun shouldShowMissingPlayServices(): Boolean = !context.isGooglePlayServicesAvailable()
}
