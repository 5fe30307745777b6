// Stand-in for Anko 0.9.1 (org.jetbrains.anko:anko-common, not served by any registry):
// the internal helpers that the view builders and the app's own builders go through.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

object AnkoInternals {

    /** Adds a freshly built view to its parent; the view keeps the layout params set on it. */
    fun <T : View> addView(manager: ViewManager, view: T) {
        if (manager !is ViewGroup) throw IllegalArgumentException("$manager is not a ViewGroup")
        manager.addView(view)
    }

    fun getContext(manager: ViewManager): Context {
        if (manager !is ViewGroup) throw IllegalArgumentException("$manager is not a ViewGroup")
        return manager.context
    }

    /** A theme other than 0 gives the new view a context styled with that theme. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
            if (theme == 0) ctx else ContextThemeWrapper(ctx, theme)

    /** Builds a view of the given class through its (Context) constructor. */
    @JvmStatic
    fun <T : View> initiateView(ctx: Context, viewClass: Class<T>): T =
            viewClass.getConstructor(Context::class.java).newInstance(ctx)
}
