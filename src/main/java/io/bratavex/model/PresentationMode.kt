/*
 * Integer constants for the two presentation modes, bikes and parkings.
 */
package io.bratavex.model

object PresentationMode {

    const val BIKES = 1
    const val PARKINGS = 2

}
