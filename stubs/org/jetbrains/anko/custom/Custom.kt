// Stand-in for Anko 0.9.1 (org.jetbrains.anko.custom, not served by any registry): builders for
// any view class, on which the named builders and the app's own builders rest.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Makes a view with factory (in a context carrying theme when it is not 0), runs init on it, then
 * adds it to this parent, so layout params set in init are the ones the parent receives.
 */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun <reified T : View> ViewManager.customView(theme: Int = 0, init: T.() -> Unit): T =
        ankoView({ ctx -> AnkoInternals.initiateView(ctx, T::class.java) }, theme, init)
