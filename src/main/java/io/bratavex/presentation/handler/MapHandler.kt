/*
 * Keeps at most one MapView attached so code holding only a Context can reach it through get and
 * map. attach and detach must alternate with the same instance or IllegalStateException is thrown,
 * and map throws while none is attached.
 */
package io.bratavex.presentation.handler

import android.content.Context
import com.google.android.gms.maps.MapView
import io.bratavex.extension.log

class MapHandler {
    private var attachment: MapView? = null
    val map: MapView
        get() = attachment!!

    fun attach(attachment: MapView) {
        log("attach mapview to handler")
        if (this.attachment != null) throw IllegalStateException("mapview attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: MapView) {
        log("detach mapview from handler")
        if (this.attachment != attachment) throw IllegalStateException("mapview detach inconsistency")
        this.attachment = null
    }

    companion object {

        @JvmField val SERVICE_NAME = "MapHandler"
        /**
         * The cast fails unless the Context returns this handler for SERVICE_NAME.
         */
        operator fun get(context: Context): MapHandler {
            return context.getSystemService(SERVICE_NAME) as MapHandler
        }
    }
}
