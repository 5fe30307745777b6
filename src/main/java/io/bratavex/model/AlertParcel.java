/*
 * Writes an Alert's station id and city id as two longs, then reads them back in the same order to
 * rebuild it through CREATOR.
 */
package io.bratavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class AlertParcel implements TypedParcelable<Alert> {

  public final Alert data;

  public AlertParcel(Alert data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    // Order matters here: station id first, then city id, matching the order of the constructor
    // arguments in createFromParcel.
    parcel.writeLong(this.data.getStationId());
    parcel.writeLong(this.data.getCityId());
  }

  public static final Parcelable.Creator<AlertParcel> CREATOR = new Parcelable.Creator<AlertParcel>() {
    @Override public AlertParcel createFromParcel(Parcel parcel) {
      final Alert data = new Alert(
          parcel.readLong(),
          parcel.readLong());
      return new AlertParcel(data);
    }

    @Override public AlertParcel[] newArray(int n) {
      return new AlertParcel[n];
    }
  };
}
