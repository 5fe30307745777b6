/*
 * Serializes HomeViewStationPresenter.State as a single long station id: writeToParcel writes it
 * and CREATOR reads it back into a new State.
 */
package io.bratavex.presentation.mvp.home.view_station;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StateParcel implements TypedParcelable<HomeViewStationPresenter.State> {
  public static final Parcelable.Creator<StateParcel> CREATOR =
      new Parcelable.Creator<StateParcel>() {
        @Override
        public StateParcel createFromParcel(Parcel source) {

          // Reads the one long that writeToParcel wrote; a parcel positioned elsewhere yields
          // whatever long sits at that position.
          long stationId = source.readLong();

          HomeViewStationPresenter.State data = new HomeViewStationPresenter.State(stationId);
          return new StateParcel(data);
        }

        @Override
        public StateParcel[] newArray(int size) {
          return new StateParcel[size];
        }
      };

  public final HomeViewStationPresenter.State data;

  public StateParcel(HomeViewStationPresenter.State data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(data.getStationId());
  }
}
