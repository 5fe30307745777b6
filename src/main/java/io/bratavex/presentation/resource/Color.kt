/*
 * Names app colours by resource id; value is a resource id, not an ARGB colour. It has to be
 * resolved through a Context's resources before it can be drawn.
 */
package io.bratavex.presentation.resource

import io.bratavex.R

/**
 * Color resources.
 *
 * @param value Color resource id
 */
enum class Color (val value : Int) {

    /**
     * The only entry that uses the platform android.R. All the others point into the app's own
     * R.color resources.
     */
    TRANSPARENT   (android.R.color.transparent),

    WHITE         (R.color.white),
    WHITE_PURE    (R.color.white_pure),

    BLACK         (R.color.black),
    BLACK_PURE    (R.color.black_pure),

    CYAN          (R.color.cyan),
    CYAN_MEDIUM   (R.color.cyan_medium),
    CYAN_DARK     (R.color.cyan_dark),

    YELLOW        (R.color.yellow),
    YELLOW_DARK   (R.color.yellow_dark),

    ORANGE        (R.color.orange),

    GREEN         (R.color.green),
    GREEN_DARK    (R.color.green_dark),

    RED           (R.color.red),
    RED_DARK      (R.color.red_dark),

    BLUE          (R.color.blue),

    GRAY          (R.color.gray),
    GRAY_DARK     (R.color.gray_dark),
    GRAY_LIGHT    (R.color.gray_light),

    TUTORIAL_STATUS_BAR (R.color.tutorial_status_bar)
}
