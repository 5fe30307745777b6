package io.bratavex.architect

import android.os.Parcelable

import architect.l
import architect.m

import nz.zalrilio.paperparcel.PaperParcels
import nz.zalrilio.paperparcel.TypedParcelable

/**
 * Converts paths to and from Parcelable through PaperParcel.
 */
class Parceler : l<m> {

    override fun wrap(path: m?): Parcelable {
        return PaperParcels.wrap(path)
    }

    /**
     * The cast is unchecked: a parcelable that is not a TypedParcelable fails here with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun unwrap(parcelable: Parcelable?): m {
        return PaperParcels.unwrap<m>(parcelable as TypedParcelable<m>)
    }

}
