/*
 * Supplies View helpers for visibility and alpha state, dip values chosen by size class, one-shot
 * layout callbacks, the soft keyboard, ripple backgrounds and touch hit-testing. The mark* setters
 * are what the fade animations call when they finish. The layout helpers register a global-layout
 * listener that removes itself on its first callback, so the action runs once.
 */
package io.bratavex.extension

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import io.bratavex.R
import io.bratavex.global.Configuration
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

/**
 * Returns the pixel value of dipSmall when classSize reports 1 and of dipDefault otherwise;
 * classSizeDip(8, 16) gives dip(8) only for class 1.
 */
fun View.classSizeDip(dipSmall: Int, dipDefault: Int): Int = when (classSize(resources)) {
    1 -> dip(dipSmall)
    else -> dip(dipDefault)
}

fun View.classSizeDip(dipSmall: Float, dipDefault: Float): Int = when (classSize(resources)) {
    1 -> dip(dipSmall)
    else -> dip(dipDefault)
}

fun View.markGone() {
    visibility = View.GONE
}

fun View.markGoneAndTransparent() {
    visibility = View.GONE
    alpha = 0f
}

fun View.markVisible() {
    visibility = View.VISIBLE
}

fun View.markVisibleAndOpaque() {
    visibility = View.VISIBLE
    alpha = 1f
}

fun View.markInvisible() {
    visibility = View.INVISIBLE
}

fun View.markInvisibleAndTransparent() {
    visibility = View.INVISIBLE
    alpha = 0f
}

fun View.markOpaque() {
    alpha = 1f
}

fun View.markTransparent() {
    alpha = 0f
}

val View.isVisible: Boolean get() = visibility == View.VISIBLE

fun View.isGone(): Boolean = visibility == View.GONE

fun View.isInvisible(): Boolean = visibility == View.INVISIBLE

inline fun View.performOnGlobalLayout(crossinline action: () -> Unit) {
    if (viewTreeObserver.isAlive) viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener before calling action stops it from firing on later
                // layouts, and the isAlive check avoids calling remove on an observer that is no
                // longer alive.
                if (viewTreeObserver.isAlive)
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                action()
            }
        }
    )
}

// Runs the action now if the view already has a size, otherwise after the next layout pass.
inline fun View.whenMeasured(crossinline action: View.() -> Unit) {
    // A view with just one non-zero dimension already counts as measured.
    if (width > 0 || height > 0) action()
    else {
        if (viewTreeObserver.isAlive) viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (viewTreeObserver.isAlive) viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action()
                }
            }
        )
    }
}

fun View.showKeyboard() {
    // Focus is requested first because the input method shows the keyboard for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The hide request goes through this view's window token with no flags.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.withRippleSelectableBackground() {
    val outValue = TypedValue()
    // Passing true resolves references in the theme attribute, so the resource id is final.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
    backgroundResource = outValue.resourceId
}

fun View.withRippleSelectableBackgroundBorderless() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
    backgroundResource = outValue.resourceId
}

fun View.triggerRipple(x: Float, y: Float) {
    // On versions below Lollipop this does nothing.
    if (Configuration.IS_LOLLIPOP_OR_HIGHER) triggerRippleLollipop(this, x, y)
}

// Shows the pressed ripple at (x, y) and resets the state after 200 ms.
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
private fun triggerRippleLollipop(view: View, x: Float, y: Float) {
    val background = view.background
    if (background is RippleDrawable) {
        background.setHotspot(x, y)
        background.setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
        // Handler() binds to the calling thread's looper, so this must run on a looper thread such
        // as the main thread.
        Handler().postDelayed({ background.setState(intArrayOf()) }, 200)
    }
}

fun View.isInsideView(ev: MotionEvent): Boolean {
    // Both sides are screen coordinates, so parent offsets do not matter; a touch exactly on an
    // edge counts as outside because the comparisons are strict.
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    val viewX = location[0]
    val viewY = location[1]
    return ev.rawX > viewX && ev.rawX < viewX + width &&
        ev.rawY > viewY && ev.rawY < viewY + height
}
