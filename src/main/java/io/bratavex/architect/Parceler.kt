/*
 * Converts screen paths to and from Parcelable through PaperParcels, so the architect library can
 * save and restore them. Whatever wrap produces is what unwrap expects back.
 */
package io.bratavex.architect

import android.os.Parcelable

import architect.ScreenParceler
import architect.ScreenPath

import nz.zalrilio.paperparcel.PaperParcels
import nz.zalrilio.paperparcel.TypedParcelable

class Parceler : ScreenParceler<ScreenPath> {

    override fun wrap(path: ScreenPath?): Parcelable {
        return PaperParcels.wrap(path)
    }

    /**
     * The cast succeeds only for a TypedParcelable, such as one made by wrap; a null or any other
     * Parcelable fails the cast and throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun unwrap(parcelable: Parcelable?): ScreenPath {
        return PaperParcels.unwrap<ScreenPath>(parcelable as TypedParcelable<ScreenPath>)
    }

}
