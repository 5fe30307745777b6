/*
 * Removes a button's pressed-state elevation animation where the platform supports it.
 */
package io.bratavex.extension

import android.widget.Button

import io.bratavex.global.Configuration

fun Button.removeElevation() {
    // stateListAnimator is an API 21 property, so it is cleared only when this flag is true;
    // otherwise the call does nothing.
    if (Configuration.IS_LOLLIPOP_OR_HIGHER) {
        stateListAnimator = null
    }
}
