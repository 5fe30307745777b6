/*
 * Lets a CityScreen travel through an Android Parcel by storing only its single int source value.
 * writeToParcel writes that int, and CREATOR reads it back into a new CityScreen.
 */
package io.bratavex.presentation.mvp.city;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class CityScreenParcel implements TypedParcelable<CityScreen> {

    public final CityScreen data;

    public CityScreenParcel(CityScreen data) {
        this.data = data;
    }

    public static final Parcelable.Creator<CityScreenParcel> CREATOR = new Parcelable.Creator<CityScreenParcel>() {

        @Override
        public CityScreenParcel createFromParcel(Parcel source) {
            // The read must mirror writeToParcel: exactly one int, in the same position, or the
            // rebuilt screen gets a wrong source.
            int source_0 = source.readInt();
            return new CityScreenParcel(new CityScreen(source_0));
        }

        @Override
        public CityScreenParcel[] newArray(int size) {
            return new CityScreenParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data.getSource());
    }
}
