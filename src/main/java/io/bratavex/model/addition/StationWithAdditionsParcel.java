/*
 * Serializes a StationWithAdditions by first writing its Station in the StationParcel layout, then
 * appending the distance, the up-to-date flag and the order. The reader mirrors this:
 * StationParcel.CREATOR consumes the station fields from the same parcel position, and then the
 * three extra values are read. Both sides share one parcel cursor, so the nested write and the
 * nested read must stay first.
 */
package io.bratavex.model.addition;

import android.os.Parcel;
import android.os.Parcelable;

import io.bratavex.model.Station;
import io.bratavex.model.StationParcel;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StationWithAdditionsParcel implements TypedParcelable<StationWithAdditions> {

  public final StationWithAdditions data;

  public StationWithAdditionsParcel(StationWithAdditions data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    final Station station = this.data.getStation();
    new StationParcel(station).writeToParcel(parcel, i);
    parcel.writeFloat(this.data.getDistance());
    parcel.writeInt(this.data.isUpToDate() ? 1 : 0);
    parcel.writeLong(this.data.getOrder());
  }

  public static final Parcelable.Creator<StationWithAdditionsParcel> CREATOR =
      new Parcelable.Creator<StationWithAdditionsParcel>() {
        @Override public StationWithAdditionsParcel createFromParcel(Parcel parcel) {
          // Moves the parcel past all nine station fields, leaving the cursor at the distance
          // float.
          final StationParcel stationParcel = StationParcel.CREATOR.createFromParcel(parcel);
          final Station station = stationParcel.data;
          final StationWithAdditions data = new StationWithAdditions(
              station,
              parcel.readFloat(),
              parcel.readInt() == 1,
              parcel.readLong());
          return new StationWithAdditionsParcel(data);
        }

        @Override public StationWithAdditionsParcel[] newArray(int n) {
          return new StationWithAdditionsParcel[n];
        }
      };
}
