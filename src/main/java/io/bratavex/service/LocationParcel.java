/*
 * Lets a LocationService.Location travel through an Android Parcel by writing its coordinates with
 * LatLngCompatParcel and then its precision flag as an int. The CREATOR reads the same two values
 * back in the same order.
 */
package io.bratavex.service;

import android.os.Parcel;
import android.os.Parcelable;

import io.bratavex.compat.LatLngCompatParcel;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class LocationParcel implements TypedParcelable<LocationService.Location> {

    public static final Parcelable.Creator<LocationParcel> CREATOR = new Parcelable.Creator<LocationParcel>() {
        public LocationParcel createFromParcel(Parcel source) {
            // Coordinates must be read before the int, mirroring writeToParcel; a stored 1 gives
            // precise, and any other value gives imprecise.
            final LocationService.Location data = new LocationService.Location(LatLngCompatParcel.CREATOR.createFromParcel(source).data, source.readInt() == 1);
            return new LocationParcel(data);
        }

        public LocationParcel[] newArray(int size) {
            return new LocationParcel[size];
        }
    };

    public final LocationService.Location data;

    public LocationParcel(LocationService.Location data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        new LatLngCompatParcel(data.getLatLng()).writeToParcel(out, flags);
        out.writeInt(data.isPrecise() ? 1 : 0);
    }
}
