package io.bratavex.extension

import android.widget.EditText
import android.widget.TextView

/**
 * Setting this attribute overrides the drawable.
 */
var EditText.cursorDrawable: Int
    get() = throw IllegalAccessException()
    set(value) {
        // Reflection on a private TextView field. Failure is logged and swallowed, leaving the
        // cursor drawable unchanged.
        try {
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(this, value)
        } catch (e: Exception) {
            logError("mCursorDrawableRes inaccessible by reflection", e)
        }
    }

/**
 * The views set the cursor through this call form; it does what assigning cursorDrawable does.
 */
@JvmName("applyCursorDrawable")
fun EditText.setCursorDrawable(value: Int) {
    cursorDrawable = value
}
