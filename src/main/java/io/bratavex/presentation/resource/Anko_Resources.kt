/*
 * Extension functions that give a view a fresh layout-params object of the type its parent layout
 * expects, then return that same view typed as T so the call can sit inside a chained builder
 * expression. Each parent type has two forms: one that only sets width and height, and one that
 * also runs an init lambda on the new params before attaching them. Width and height default to
 * WRAP_CONTENT. Every call replaces the view's whole params object, so margins, weights or rules
 * set by an earlier call are lost.
 */
package io.bratavex.presentation.resource

import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Returns the receiver as T rather than View, so a chain such as a TextView call followed by this
 * still yields a TextView.
 */
fun <T : View> T.layoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = ViewGroup.LayoutParams(width, height)
    return this
}
/**
 * The init lambda runs on the new params before they are attached, so the view receives the fully
 * configured object in one assignment.
 */
fun <T : View> T.layoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: ViewGroup.LayoutParams.() -> Unit) : T {
    val layoutParams = ViewGroup.LayoutParams(width, height)
    layoutParams.init()
    // Assigning a new object rather than editing the existing one discards any earlier settings,
    // so the order of params calls on one view matters.
    this.layoutParams = layoutParams
    return this
}

fun <T : View> T.linearLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = LinearLayout.LayoutParams(width, height)
    return this
}
fun <T : View> T.linearLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: LinearLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = LinearLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}

fun <T : View> T.frameLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = FrameLayout.LayoutParams(width, height)
    return this
}
fun <T : View> T.frameLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: FrameLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = FrameLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}

fun <T : View> T.relativeLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = RelativeLayout.LayoutParams(width, height)
    return this
}
fun <T : View> T.relativeLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: RelativeLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = RelativeLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}

/**
 * A FrameLayout.LayoutParams is built here as well, the same type the frameLayoutParams functions
 * use.
 */
fun <T : View> T.scrollViewLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = FrameLayout.LayoutParams(width, height)
    return this
}
fun <T : View> T.scrollViewLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: FrameLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = FrameLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}

fun <T : View> T.coordinatorLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : T {
    // Passes an empty lambda to the init form, so the result is the same as the other no-lambda
    // forms: only width and height are set.
    return coordinatorLayoutParams(width, height) {}
}
fun <T : View> T.coordinatorLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, init: CoordinatorLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = CoordinatorLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}

/**
 * These defaults read WRAP_CONTENT through DrawerLayout.LayoutParams. It is the same constant the
 * other functions read from ViewGroup.LayoutParams.
 */
fun <T : View> T.drawerLayoutParams(width: Int = DrawerLayout.LayoutParams.WRAP_CONTENT, height: Int = DrawerLayout.LayoutParams.WRAP_CONTENT) : T {
    layoutParams = DrawerLayout.LayoutParams(width, height)
    return this
}
fun <T : View> T.drawerLayoutParams(width: Int = DrawerLayout.LayoutParams.WRAP_CONTENT, height: Int = DrawerLayout.LayoutParams.WRAP_CONTENT, init: DrawerLayout.LayoutParams.() -> Unit) : T {
    val layoutParams = DrawerLayout.LayoutParams(width, height)
    layoutParams.init()
    this.layoutParams = layoutParams
    return this
}
