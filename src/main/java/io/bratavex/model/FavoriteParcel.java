/*
 * Stores a Favorite as three longs (station id, city id, order) and rebuilds it through CREATOR by
 * reading them in that sequence.
 */
package io.bratavex.model;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class FavoriteParcel implements TypedParcelable<Favorite> {

  public final Favorite data;

  public FavoriteParcel(Favorite data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(this.data.getStationId());
    parcel.writeLong(this.data.getCityId());
    // All three values share the long type and nothing checks them. Reordering these writes
    // without changing the reads would therefore silently swap fields.
    parcel.writeLong(this.data.getOrder());
  }

  public static final Parcelable.Creator<FavoriteParcel> CREATOR = new Parcelable.Creator<FavoriteParcel>() {
    @Override public FavoriteParcel createFromParcel(Parcel parcel) {
      final Favorite data = new Favorite(
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong());
      return new FavoriteParcel(data);
    }

    @Override public FavoriteParcel[] newArray(int n) {
      return new FavoriteParcel[n];
    }
  };
}
