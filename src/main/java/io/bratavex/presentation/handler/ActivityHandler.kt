/*
 * Holds the one MainActivity currently attached, so code with only a Context or View can reach it
 * through get and activity, plus a replaceable station-selection callback that takes a Long.
 * attach must come before activity is read, and detach must be passed the same instance; the
 * callback is set independently of the attachment.
 */
package io.bratavex.presentation.handler

import android.content.Context
import android.view.View
import io.bratavex.android.main_activity.MainActivity
import io.bratavex.extension.log
import io.bratavex.global.EMPTY_LONG_FUNCTION

class ActivityHandler {
    private var attachment: MainActivity? = null
    val activity: MainActivity get() {
        return attachment!!
    }

    /**
     * Starts as EMPTY_LONG_FUNCTION and is reset to it, so it is never null; only the two callback
     * methods below can change it.
     */
    var didSelectStationFromNotification: (Long) -> Unit = EMPTY_LONG_FUNCTION
        private set

    fun attach(attachment: MainActivity) {
        log("attach activity to handler")
        // Throws even when the same activity is attached twice, so every attach needs a matching
        // detach first.
        if (this.attachment != null) throw IllegalStateException("activity attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: MainActivity) {
        log("detach activity from handler")
        if (this.attachment != attachment) throw IllegalStateException("activity detach inconsistency")
        this.attachment = null
    }

    fun attachNotificationCallback(didSelectStationFromNotification: (Long) -> Unit) {
        this.didSelectStationFromNotification = didSelectStationFromNotification
    }

    fun detachNotificationCallback() {
        this.didSelectStationFromNotification = EMPTY_LONG_FUNCTION
    }

    companion object {

        @JvmField val SERVICE_NAME = "ActivityHandler"
        operator fun get(context: Context): ActivityHandler {
            // Relies on the Context returning this handler for SERVICE_NAME; a null or other
            // object makes the cast throw.
            return context.getSystemService(SERVICE_NAME) as ActivityHandler
        }

        operator fun get(view: View): ActivityHandler {
            return get(view.context)
        }
    }
}
