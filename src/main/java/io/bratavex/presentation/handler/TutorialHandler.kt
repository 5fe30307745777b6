/*
 * Keeps at most one TutorialView attached and forwards callback registrations that take an Int to
 * it, reachable from any Context via get. Callbacks passed while detached are dropped without
 * error, and attach and detach must alternate with the same view or IllegalStateException is
 * thrown.
 */
package io.bratavex.presentation.handler

import android.content.Context
import io.bratavex.extension.log
import io.bratavex.presentation.view.main_activity.TutorialView

class TutorialHandler {
    private var attachment: TutorialView? = null
    /**
     * Reading this before attach or after detach throws NullPointerException.
     */
    val tutorialView: TutorialView
        get() = attachment!!

    fun attachCallback(callback: (Int) -> Unit) {
        attachment?.attachCallback(callback)
    }

    fun detachCallback(callback: (Int) -> Unit) {
        attachment?.detachCallback(callback)
    }

    fun attach(attachment: TutorialView) {
        log("attach tutorialview to handler")
        if (this.attachment != null) throw IllegalStateException("tutorialview attach inconsistency")
        this.attachment = attachment
    }

    fun detach(attachment: TutorialView) {
        log("detach tutorialview from handler")
        if (this.attachment != attachment) throw IllegalStateException("tutorialview detach inconsistency")
        this.attachment = null
    }

    companion object {

        @JvmField val SERVICE_NAME = "TutorialHandler"
        operator fun get(context: Context): TutorialHandler {
            return context.getSystemService(SERVICE_NAME) as TutorialHandler
        }
    }
}
