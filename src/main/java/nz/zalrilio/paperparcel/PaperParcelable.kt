package nz.zalrilio.paperparcel

import android.os.Parcel

interface PaperParcelable : android.os.Parcelable {
    class Creator<T>(private val type: Class<out T>) : android.os.Parcelable.Creator<T> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): T {
            // Reads back the wrapper that writeToParcel nested, using the type's class loader to
            // resolve it; the cast from unwrap is unchecked.
            return PaperParcels.unsafeUnwrap(parcel.readParcelable(type.classLoader))
        }

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T>
            = PaperParcels.newArray(type, size) as Array<T>
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int
    {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param outParcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int)
    {
        // This writes a wrapper as one nested Parcelable, so createFromParcel must read exactly
        // that back.
        outParcel.writeParcelable(PaperParcels.wrap(this), flags)
    }

}
