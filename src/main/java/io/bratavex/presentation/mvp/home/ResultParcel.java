/*
 * Writes a HomePresenter.Result to a Parcel as one long and two ints and reads it back in the same
 * order: selected station id, city-changed flag, then back-from-search flag.
 */
package io.bratavex.presentation.mvp.home;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class ResultParcel implements TypedParcelable<HomePresenter.Result> {
  public static final Parcelable.Creator<ResultParcel> CREATOR = new Parcelable.Creator<ResultParcel>() {
    @Override
    public ResultParcel createFromParcel(Parcel source) {
      long didSelectStationId = source.readLong();
      // Only the value 1 reads back as true; 0 and any other int read as false, matching
      // writeToParcel, which writes true as 1 and false as 0.
      boolean didChangeCity = source.readInt() == 1;
      boolean didBackFromSearch = source.readInt() == 1;
      HomePresenter.Result data = new HomePresenter.Result(didSelectStationId, didChangeCity, didBackFromSearch);
      ResultParcel wrapper = new ResultParcel(data);
      return wrapper;
    }

    @Override
    public ResultParcel[] newArray(int size) {
      return new ResultParcel[size];
    }
  };

  public final HomePresenter.Result data;

  public ResultParcel(HomePresenter.Result data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The long comes first; reading must consume it before the two flag ints.
    long didSelectStationId = data.getDidSelectStationId();
    dest.writeLong(didSelectStationId);
    boolean didChangeCity = data.getDidChangeCity();
    dest.writeInt((didChangeCity) ? 1 : 0);
    boolean didBackFromSearch = data.getDidBackFromSearch();
    dest.writeInt((didBackFromSearch) ? 1 : 0);
  }
}
