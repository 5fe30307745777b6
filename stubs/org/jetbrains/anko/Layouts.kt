// Stand-in for Anko 0.9.1 (org.jetbrains.anko:anko-sdk15, not served by any registry): the
// containers the builders make, their factories and the builders the app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/**
 * Anko's _FrameLayout and _ScrollView also give their children lparams builders. These subclasses
 * add nothing to the platform classes, so no FrameLayout or ScrollView params can be set through
 * them.
 */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx)

open class _ScrollView(ctx: Context) : ScrollView(ctx)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {

    /** Gives a view LinearLayout params of width by height, set up by init, and returns it. */
    fun <T : View> T.lparams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                             height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

object `$$Anko$Factories$Sdk15View` {
    val VIEW = { ctx: Context -> View(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
    val SPACE = { ctx: Context -> Space(ctx) }
}

object `$$Anko$Factories$Sdk15ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
    val SCROLL_VIEW = { ctx: Context -> _ScrollView(ctx) }
}

object `$$Anko$Factories$CustomViews` {
    val VERTICAL_LAYOUT_FACTORY = { ctx: Context -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }
}

inline fun ViewManager.view(theme: Int = 0, init: View.() -> Unit): View =
        ankoView(`$$Anko$Factories$Sdk15View`.VIEW, theme, init)

inline fun ViewManager.textView(theme: Int = 0, init: TextView.() -> Unit): TextView =
        ankoView(`$$Anko$Factories$Sdk15View`.TEXT_VIEW, theme, init)

inline fun ViewManager.space(theme: Int = 0, init: Space.() -> Unit): Space =
        ankoView(`$$Anko$Factories$Sdk15View`.SPACE, theme, init)

inline fun ViewManager.frameLayout(theme: Int = 0, init: _FrameLayout.() -> Unit): FrameLayout =
        ankoView(`$$Anko$Factories$Sdk15ViewGroup`.FRAME_LAYOUT, theme, init)

inline fun ViewManager.linearLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView(`$$Anko$Factories$Sdk15ViewGroup`.LINEAR_LAYOUT, theme, init)

inline fun ViewManager.verticalLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, theme, init)

inline fun ViewManager.scrollView(theme: Int = 0, init: _ScrollView.() -> Unit): ScrollView =
        ankoView(`$$Anko$Factories$Sdk15ViewGroup`.SCROLL_VIEW, theme, init)
