/*
 * Serializes a City into a Parcel as two longs, three strings and two doubles, and rebuilds it
 * through CREATOR by reading the same sequence. A Parcel stores no field names, so writeToParcel
 * and createFromParcel must list the fields in identical order and with identical types.
 */
package io.bratavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class CityParcel implements TypedParcelable<City> {

  public final City data;

  public CityParcel(City data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(this.data.getId());
    parcel.writeLong(this.data.getGroupId());
    // writeString accepts null and readString returns it as null, so a missing name, brand or
    // country code survives the round trip.
    parcel.writeString(this.data.getName());
    parcel.writeString(this.data.getBrand());
    parcel.writeString(this.data.getCountryCode());
    parcel.writeDouble(this.data.getLatitude());
    parcel.writeDouble(this.data.getLongitude());
  }

  public static final Parcelable.Creator<CityParcel> CREATOR = new Parcelable.Creator<CityParcel>() {
    @Override public CityParcel createFromParcel(Parcel parcel) {
      final City data = new City(
          parcel.readLong(),
          parcel.readLong(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readDouble(),
          parcel.readDouble());
      return new CityParcel(data);
    }

    @Override public CityParcel[] newArray(int n) {
      return new CityParcel[n];
    }
  };
}
