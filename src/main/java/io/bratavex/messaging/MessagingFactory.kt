/*
 * Posts a system notification for a message pair whose first string is the short text. A non-blank
 * second string switches to the alert title and high priority, and that string becomes the
 * expanded body. Tapping the notification opens MainActivity and passes the station id when one is
 * given.
 */
package io.bratavex.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import io.bratavex.R
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.extension.log
import io.bratavex.global.Configuration

object MessagingFactory {

    fun send(context: Context, message: Pair<String, String>, stationId: Long) {
        log("Send notification: ${message}")
        val color = ContextCompat.getColor(context, R.color.cyan)
        // The millisecond timestamp serves as both the notification tag and the intent action, so
        // separate calls post separate notifications and get distinct pending intents.
        val tag = System.currentTimeMillis().toString()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.action = tag
        // Negative ids, such as the -1 used for generic messages, attach no station extra.
        if (stationId >= 0) {
            intent.putExtra("station_id", stationId)
        }
        val pendingIntent = PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(if (Configuration.IS_LOLLIPOP_OR_HIGHER)
                    R.drawable.notification_logo else R.drawable.notification_icon)
                .setColor(color)
                .setContentTitle(if (message.second.isNotBlank())
                    context.getString(R.string.notification_android_title)
                else
                    context.getString(R.string.app_name))
                .setTicker(message.first)
                .setStyle(NotificationCompat.BigTextStyle().bigText(if (message.second.isNotBlank())
                    message.second else message.first))
                .setPriority(if (message.second.isNotBlank()) NotificationCompat.PRIORITY_HIGH
                else NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        // The id is fixed at 1, so only the tag keeps notifications apart.
        manager.notify(tag, 1, builder.build())
    }

}
