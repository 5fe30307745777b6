/*
 * Keeps at most one ToolbarOverflowMenuView and passes callback registrations that take an Int on
 * to it. A callback added before attach or after detach is ignored, since the calls go through a
 * null-safe reference; attach throws while a view is held, and detach throws unless handed the
 * held view.
 */
package io.bratavex.presentation.handler

import android.content.Context
import io.bratavex.extension.log
import io.bratavex.presentation.view.toolbar.ToolbarOverflowMenuView

class ToolbarOverflowMenuHandler {
    private var attachment: ToolbarOverflowMenuView? = null
    /**
     * Throws NullPointerException while no menu view is attached.
     */
    val toolbarOverflowMenu: ToolbarOverflowMenuView
        get() = attachment!!

    fun attachCallback(callback: (Int) -> Unit) {
        attachment?.attachCallback(callback)
    }

    fun detachCallback(callback: (Int) -> Unit) {
        attachment?.detachCallback(callback)
    }

    fun attach(attachment: ToolbarOverflowMenuView) {
        log("attach toolbar overflow menu view to handler")
        if (this.attachment != null) throw IllegalStateException("toolbar overflow menu view attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: ToolbarOverflowMenuView) {
        log("detach toolbar overflow menu view from handler")
        // Also throws when nothing is attached, because null differs from the argument.
        if (this.attachment != attachment) throw IllegalStateException("toolbar overflow menu view detach inconsistency")
        this.attachment = null
    }

    companion object {

        @JvmField val SERVICE_NAME = "ToolbarOverflowMenuHandler"
        operator fun get(context: Context): ToolbarOverflowMenuHandler {
            return context.getSystemService(SERVICE_NAME) as ToolbarOverflowMenuHandler
        }
    }
}
