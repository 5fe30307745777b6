/*
 * Writes a Station as its id, parking and bike counts, coordinates, name, address and two flags,
 * and rebuilds it through CREATOR in the same order. StationWithAdditionsParcel embeds this exact
 * layout, so changing it also shifts what that class reads.
 */
package io.bratavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StationParcel implements TypedParcelable<Station> {

  public final Station data;

  public StationParcel(Station data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(this.data.getId());
    parcel.writeInt(this.data.getParkings());
    parcel.writeInt(this.data.getBikes());
    parcel.writeDouble(this.data.getLatitude());
    parcel.writeDouble(this.data.getLongitude());
    parcel.writeString(this.data.getName());
    parcel.writeString(this.data.getAddress());
    // Each flag is encoded as an int, 1 for true and 0 for false. The reader treats only 1 as
    // true, so any other value decodes as false.
    parcel.writeInt(this.data.isOpen() ? 1 : 0);
    parcel.writeInt(this.data.isBonus() ? 1 : 0);
  }

  public static final Parcelable.Creator<StationParcel> CREATOR = new Parcelable.Creator<StationParcel>() {
    @Override public StationParcel createFromParcel(Parcel parcel) {
      final Station data = new Station(
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() == 1,
          parcel.readInt() == 1);
      return new StationParcel(data);
    }

    @Override public StationParcel[] newArray(int n) {
      return new StationParcel[n];
    }
  };
}
