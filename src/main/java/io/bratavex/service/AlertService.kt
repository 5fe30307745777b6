/*
 * Keeps per-station alerts in Realm, scoped to the current city's groupIdCompat, and mirrors them
 * to the server. toggle flips an alert in an async transaction. On success it registers or
 * unregisters the Firebase token through StationApi. If that request fails, the local change is
 * undone by toggling again without calling the API. getNotificationMessage uses up a stored alert:
 * it deletes the alert and builds short and long texts from string resources.
 */
package io.bratavex.service

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import io.realm.Realm
import io.realm.RealmConfiguration
import io.bratavex.android.app.App
import io.bratavex.api.Api
import io.bratavex.api.StationApi
import io.bratavex.api.json.NotificationJson
import io.bratavex.extension.ioThreaded
import io.bratavex.extension.isNetworkConnectedOrConnecting
import io.bratavex.extension.log
import io.bratavex.global.Analytics
import io.bratavex.java.DaggerScope
import io.bratavex.model.Alert
import rx.functions.Action1

@DaggerScope(App::class)
class AlertService(
        val context: Context,
        val realm: Realm,
        val realmConfiguration: RealmConfiguration,
        val stationApi: StationApi,
        val stationService: StationService,
        val cityService: CityService
) {

    fun toggle(stationId: Long) {
        toggle(stationId, true)
    }

    fun isInAlerts(stationId: Long): Boolean {
        return find(stationId) != null
    }

    fun getNotificationMessage(stationId: Long, count: Int, key: String): Pair<String, String> {
        // Opens its own Realm instance from realmConfiguration instead of the injected realm.
        // Every return path below closes it.
        val localRealm = Realm.getInstance(realmConfiguration)

        if(find(stationId, localRealm) == null) {

            log("cannot find alert for notification station id: [$stationId]")
            Analytics.trackError("Alert.Invalid")

            localRealm.close()
            return Pair("", "")
        }

        // The delete starts before the message is built and does not wait for it. Once it commits,
        // a later call for the same station finds no alert and returns empty strings.
        localRealm.executeTransactionAsync(object : Realm.Transaction {
            override fun execute(transactionRealm: Realm) {
                find(stationId, transactionRealm)?.deleteFromRealm()
            }
        })

        val station = stationService.findStation(stationId, localRealm)
        if (station.isBlank()) {

            log("cannot find station for notification station id: [$stationId]")
            Analytics.trackError("Alert.Station.Invalid")

            localRealm.close()
            return Pair("", "")
        }

        Analytics.trackEvent("ShowNotification.Bike")

        // The text comes from the string resource named "<key>_short". Arguments are the station
        // name, the count and a plural suffix: a count of 3 gives "s", a count of 1 gives "". If
        // no such resource exists, getIdentifier returns 0 and getString throws; the realm is
        // closed either way.
        try {
            val shortMessage = context.getString(
                    context.resources.getIdentifier("${key}_short", "string", context.packageName),
                    station.name, count, if (count > 1) "s" else "")

            val message = context.getString(
                    context.resources.getIdentifier(key, "string", context.packageName),
                    station.name, count, if (count > 1) "s" else "")
            return Pair(shortMessage, message)
        } finally {
            localRealm.close()
        }
    }

    private fun find(stationId: Long): Alert? {
        return find(stationId, realm)
    }

    /**
     * propagateToApi is false only for the revert after a failed API call. This keeps the revert
     * from calling the API again and looping.
     */
    private fun toggle(stationId: Long, propagateToApi: Boolean) {

        realm.executeTransactionAsync(object : Realm.Transaction {
            override fun execute(transactionRealm: Realm) {
                val existingAlert = find(stationId, transactionRealm)
                if (existingAlert != null) {
                    existingAlert.deleteFromRealm()
                } else {
                    transactionRealm.copyToRealm(Alert(
                            stationId = stationId,
                            cityId = cityService.currentCity.groupIdCompat
                    ))
                }
            }

        }, object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                if (propagateToApi) {
                    // find runs on the injected realm after the commit. An alert that is now
                    // present was just created, so the token is registered; an absent one was just
                    // deleted, so it is unregistered.
                    updateAlertApi(stationId, find(stationId) != null)
                }
            }
        }, null
        )
    }

    private fun find(stationId: Long, realm: Realm): Alert? {
        // Both stationId and the current city's groupIdCompat must match, so the same station id
        // in another city counts as a separate alert.
        return realm.where(Alert::class.java).equalTo("stationId", stationId).equalTo("cityId", cityService.currentCity.groupIdCompat).findFirst()
    }

    private fun updateAlertApi(stationId: Long, register: Boolean) {
        // With no network or no token, the method returns early. The local toggle stays as it is,
        // the server is not updated and nothing is reverted.
        if (!context.isNetworkConnectedOrConnecting()) {
            return
        }

        val token = FirebaseInstanceId.getInstance().token
        if (token == null || token.isBlank()) {
            return
        }

        val request =
                if (register) {
                    log("register alert for station: [$stationId]")
                    stationApi.registerBikeNotification(stationId, token)
                } else {
                    log("unregister alert for station: [$stationId]")
                    stationApi.unregisterBikeNotification(stationId, token)
                }

        log("firebase token: [${token.take(6)}...]")
        request.ioThreaded().subscribe(Action1<NotificationJson> {
            if (!Api.isStatusSuccessful(it.status)) {
                log("register/unregister request: [failure]")
                // A non-successful status is handled like a request error: the local toggle is
                // undone.
                toggle(stationId, false)
            } else {
                log("register/unregister request: [success]")
            }
        }, Action1<Throwable> {
            log("register/unregister request: [failure]")
            toggle(stationId, false)
        })
    }
}
