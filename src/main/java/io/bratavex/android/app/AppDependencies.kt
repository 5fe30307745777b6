/*
 * Lists the app-scoped objects the component hands out through getters: platform handles, storage,
 * JSON, developer access, reactive wrappers for billing, app state and permissions, and the domain
 * services. Because AppComponent extends this interface, Dagger has to find a binding for every
 * type here in its modules, and any getter without one fails when the code is generated.
 */
package io.bratavex.android.app

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import io.realm.Realm
import io.realm.RealmConfiguration
import io.bratavex.dev.DevAccessPoint
import io.bratavex.service.AlertService
import io.bratavex.service.AppStateService
import io.bratavex.service.CityService
import io.bratavex.service.DonationService
import io.bratavex.service.FavoriteService
import io.bratavex.service.LocationService
import io.bratavex.service.MemoryService
import io.bratavex.service.OnBoardingService
import io.bratavex.service.PollingService
import io.bratavex.service.SearchService
import io.bratavex.service.StationService
import io.bratavex.service.TutorialService
import io.bratavex.service.UpdateService

interface AppDependencies {

    fun applicationContext(): Context
    fun sharedPreferences(): SharedPreferences
    fun realmConfiguration(): RealmConfiguration
    /**
     * Because its provider is app-scoped, every caller receives the same Realm instance, and Realm
     * instances are confined to the thread that opened them.
     */
    fun realm(): Realm
    fun moshi(): Moshi
    fun devAccessPoint(): DevAccessPoint

    fun reactiveBilling(): com.github.lukaspili.reactivebilling.ReactiveBilling
    fun appState(): com.jenzz.appstate.RxAppState
    fun rxPermission(): com.tbruyelle.rxpermissions.RxPermissions

    fun stationService(): StationService
    fun cityService(): CityService
    fun favoriteService(): FavoriteService
    fun updateService(): UpdateService
    fun locationService(): LocationService
    fun pollingService(): PollingService
    fun appStateService(): AppStateService
    fun alertService(): AlertService
    fun onBoardingService(): OnBoardingService
    fun memoryService(): MemoryService
    fun searchService(): SearchService
    fun donationService(): DonationService
    fun tutorialService(): TutorialService
}
