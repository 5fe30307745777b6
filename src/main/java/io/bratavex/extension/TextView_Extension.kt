/*
 * Adds TextView helpers for single-line text ellipsized at the end, and a write-only allCaps
 * property whose getter throws.
 */
package io.bratavex.extension

import android.text.TextUtils
import android.widget.TextView
import org.jetbrains.anko.singleLine

fun TextView.singleLinedAndEllipsized() {
    singleLine = true
    ellipsize = TextUtils.TruncateAt.END
}

var TextView.allCaps: Boolean
    get() = throw IllegalAccessException()
    set(value) {
        setAllCaps(value)
    }
