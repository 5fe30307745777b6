/*
 * Keeps at most one HomeView attached and hands it out through home, found from any Context via
 * get. attach fails while a view is held, detach fails unless given the held view, and reading
 * home while detached throws.
 */
package io.bratavex.presentation.handler

import android.content.Context
import io.bratavex.extension.log
import io.bratavex.presentation.mvp.home.HomeView

class HomeHandler {
    private var attachment: HomeView? = null
    val home: HomeView
        get() = attachment!!

    fun attach(attachment: HomeView) {
        log("attach homeview to handler")
        if (this.attachment != null) throw IllegalStateException("home view attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: HomeView) {
        log("detach homeview from handler")
        // Compared with equals, so detaching while nothing is attached also throws.
        if (this.attachment != attachment) throw IllegalStateException("home view detach inconsistency")
        this.attachment = null
    }

    companion object {

        @JvmField val SERVICE_NAME = "HomeHandler"
        operator fun get(context: Context): HomeHandler {
            return context.getSystemService(SERVICE_NAME) as HomeHandler
        }
    }
}
