/*
 * Keeps at most one ToolbarView and forwards item and search callback registrations to it, so
 * callers need only a Context or View. Registrations made while no view is attached are dropped
 * without error, so they must follow attach, and detach leaves any callbacks already on the view
 * in place.
 */
package io.bratavex.presentation.handler

import android.content.Context
import android.view.View
import io.bratavex.extension.log
import io.bratavex.presentation.view.toolbar.ToolbarView

class ToolbarHandler {
    private var attachment: ToolbarView? = null
    val toolbar: ToolbarView
        get() = attachment!!

    fun attachCallback(callback: (Int) -> Unit) {
        attachment?.attachCallback(callback)
    }

    fun detachCallback(callback: (Int) -> Unit) {
        attachment?.detachCallback(callback)
    }

    fun attachSearchCallback(callback: (String) -> Unit) {
        attachment?.attachSearchCallback(callback)
    }

    fun detachSearchCallback(callback: (String) -> Unit) {
        attachment?.detachSearchCallback(callback)
    }

    fun attach(attachment: ToolbarView) {
        log("attach toolbarview to handler")
        // Rejects a second attach, even of the same view, until detach is called with it.
        if (this.attachment != null) throw IllegalStateException("toolbar attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: ToolbarView) {
        log("detach toolbarview from handler")
        if (this.attachment != attachment) throw IllegalStateException("toolbar detach inconsistency")
        this.attachment = null
    }

    companion object {

        @JvmField val SERVICE_NAME = "ToolbarHandler"
        /**
         * Not marked operator, unlike the other handlers, so callers write get(context) rather
         * than index syntax.
         */
        fun get(context: Context): ToolbarHandler = context.getSystemService(SERVICE_NAME) as ToolbarHandler

        fun get(view: View): ToolbarHandler {
            return get(view.context)
        }
    }
}
