/*
 * Sorts the screen into one of two size classes by its smallest width.
 */
package io.bratavex.extension

import android.content.res.Resources

fun Resources.classSize(): Int {
    // Returns 1 for a smallest width of 320dp or less and 2 above that. For example, 320 gives 1
    // and 360 gives 2.
    return if (configuration.smallestScreenWidthDp in Int.MIN_VALUE..320) 1 else 2
}
