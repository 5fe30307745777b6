/*
 * Lets a HomeViewStationScreen be written to and rebuilt from an Android Parcel by storing only
 * its presenter State through StateParcel. writeToParcel unwraps the state and has StateParcel
 * write it, and CREATOR reads a StateParcel back from the same position and builds a new screen
 * around its state.
 */
package io.bratavex.presentation.mvp.home.view_station;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class HomeViewStationScreenParcel implements TypedParcelable<HomeViewStationScreen> {
  public static final Parcelable.Creator<HomeViewStationScreenParcel> CREATOR =
      new Parcelable.Creator<HomeViewStationScreenParcel>() {
        @Override
        public HomeViewStationScreenParcel createFromParcel(Parcel source) {

          // Must read exactly what writeToParcel wrote, in the same order, or anything stored
          // after it in a shared parcel would be read from the wrong position.
          HomeViewStationPresenter.State state = StateParcel.CREATOR.createFromParcel(source).data;

          HomeViewStationScreen data = new HomeViewStationScreen(state);
          return new HomeViewStationScreenParcel(data);
        }

        @Override
        public HomeViewStationScreenParcel[] newArray(int size) {
          return new HomeViewStationScreenParcel[size];
        }
      };

  public final HomeViewStationScreen data;

  public HomeViewStationScreenParcel(HomeViewStationScreen data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    HomeViewStationPresenter.State state = data.getState();
    StateParcel stateParcel = new StateParcel(state);
    stateParcel.writeToParcel(dest, flags);
  }
}
