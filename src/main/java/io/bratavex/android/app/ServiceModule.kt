/*
 * Dagger module that binds OnBoardingService to OnBoardingServiceImpl, built from the app Context,
 * shared preferences and CityService, and scoped so that one instance exists per App.
 */
package io.bratavex.android.app

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.bratavex.java.DaggerScope
import io.bratavex.service.CityService
import io.bratavex.service.OnBoardingService
import io.bratavex.service.impl.OnBoardingServiceImpl

@Module
class ServiceModule {

    @Provides
    @DaggerScope(App::class)
    fun provideOnBoardingService(context: Context, sharedPreferences: SharedPreferences, cityService: CityService): OnBoardingService {
        return OnBoardingServiceImpl(context, sharedPreferences, cityService)
    }
}
