/*
 * Flattens a LatLngCompat into a Parcel as two doubles and rebuilds it from them through CREATOR.
 * The writer and the reader must keep the same field order.
 */
package io.bratavex.compat;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class LatLngCompatParcel implements TypedParcelable<LatLngCompat> {
  public final LatLngCompat data;

  public LatLngCompatParcel(LatLngCompat data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    // Latitude goes first and longitude second. createFromParcel reads them back as constructor
    // arguments, relying on Java evaluating arguments left to right.
    parcel.writeDouble(this.data.getLatitude());
    parcel.writeDouble(this.data.getLongitude());
  }

  public static final Parcelable.Creator<LatLngCompatParcel> CREATOR = new Parcelable.Creator<LatLngCompatParcel>() {
    @Override public LatLngCompatParcel createFromParcel(Parcel parcel) {
      final LatLngCompat data = new LatLngCompat(
          parcel.readDouble(),
          parcel.readDouble());
      return new LatLngCompatParcel(data);
    }

    @Override public LatLngCompatParcel[] newArray(int n) {
      return new LatLngCompatParcel[n];
    }
  };
}
