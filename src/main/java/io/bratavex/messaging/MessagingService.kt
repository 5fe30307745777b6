/*
 * Turns an incoming Firebase message into a local notification from the first source that is
 * present: a notification body, an mp_message data field, or a station JSON payload. The station
 * payload is combined with a message field and resolved through the alert service. Messages with a
 * blank first text are logged and dropped instead of shown.
 */
package io.bratavex.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.bratavex.android.app.App
import io.bratavex.extension.log
import io.bratavex.extension.logError
import io.bratavex.model.Station

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        log("remote message received: ${remoteMessage.data}")

        // log all data
        remoteMessage.data.forEach { pair ->
            log(" * ${pair.key} => ${pair.value}")
        }

        // Each branch yields a pair of the message pair and a station id, where -1 means no
        // station extra is attached.
        val (message, stationId) = when {
            remoteMessage.notification?.body?.isNotBlank() == true -> {
                Pair(Pair(remoteMessage.notification?.body!!, ""), -1L)
            }
            remoteMessage.data.containsKey("mp_message") -> {
                Pair(Pair(remoteMessage.data["mp_message"]!!, ""), -1L)
            }
            remoteMessage.data.containsKey("station") -> {
                // A missing station or message field, malformed JSON or a null parse result throws
                // here, so the whole message is logged and dropped.
                val (stationId, bikes, message) = try {
                    val json = remoteMessage.data["station"]!!
                    val station = (application as App).component.moshi().adapter(Station::class.java).fromJson(json)!!
                    Triple(station.id, station.bikes, remoteMessage.data["message"]!!)
                } catch (e: Exception) {
                    logError("cannot parse remote message data", e)
                    return
                }
                val alertMessage : Pair<String,String> =
                        (application as App).component.alertService().getNotificationMessage(stationId, bikes, message)
                Pair(alertMessage, stationId)
            }
            else -> {
                // No recognised field gives a blank message, which the check below discards.
                Pair(Pair("", ""), -1L)
            }
        }
        if (message.first.isBlank()) {
            log("no message to display for notification: [abort]")
        } else {
            MessagingFactory.send(this, message, stationId)
        }
    }
}
