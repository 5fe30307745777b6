/*
 * Flattens a HomeScreen into a Parcel and rebuilds it, delegating each of its four parts to that
 * part's own parcel wrapper in a fixed order: State, Result, HomeViewStationScreen, then
 * HomeErrorScreen. The wrappers write straight into the same Parcel with no separators, so
 * writeToParcel and createFromParcel must keep the same order.
 */
package io.bratavex.presentation.mvp.home;

import android.os.Parcel;
import android.os.Parcelable;

import io.bratavex.presentation.mvp.home.error.HomeErrorScreen;
import io.bratavex.presentation.mvp.home.error.HomeErrorScreenParcel;
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationScreen;
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationScreenParcel;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class HomeScreenParcel implements TypedParcelable<HomeScreen> {
  /**
   * Reads the four parts back in the exact order writeToParcel wrote them. Each nested CREATOR
   * advances the shared Parcel position, so swapping two lines would misread every field after
   * them.
   */
  public static final Parcelable.Creator<HomeScreenParcel> CREATOR = new Parcelable.Creator<HomeScreenParcel>() {
    @Override
    public HomeScreenParcel createFromParcel(Parcel source) {
      HomePresenter.State state = StateParcel.CREATOR.createFromParcel(source).data;
      HomePresenter.Result result = ResultParcel.CREATOR.createFromParcel(source).data;
      HomeViewStationScreen homeViewStationScreen = HomeViewStationScreenParcel.CREATOR.createFromParcel(source).data;
      HomeErrorScreen homeErrorScreen = HomeErrorScreenParcel.CREATOR.createFromParcel(source).data;
      HomeScreen data = new HomeScreen(state, result, homeViewStationScreen, homeErrorScreen);
      HomeScreenParcel wrapper = new HomeScreenParcel(data);
      return wrapper;
    }

    @Override
    public HomeScreenParcel[] newArray(int size) {
      return new HomeScreenParcel[size];
    }
  };

  /**
   * The wrapped screen; writeToParcel reads all four of its parts, so it must be set before
   * writing.
   */
  public final HomeScreen data;

  public HomeScreenParcel(HomeScreen data) {
    this.data = data;
  }

  /**
   * Zero: the written content contains no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    HomePresenter.State state = data.getState();
    StateParcel stateParcel = new StateParcel(state);
    stateParcel.writeToParcel(dest, flags);
    HomePresenter.Result result = data.getResult();
    ResultParcel resultParcel = new ResultParcel(result);
    resultParcel.writeToParcel(dest, flags);
    HomeViewStationScreen homeViewStationScreen = data.getHomeViewStationScreen();
    HomeViewStationScreenParcel homeViewStationScreenParcel = new HomeViewStationScreenParcel(homeViewStationScreen);
    homeViewStationScreenParcel.writeToParcel(dest, flags);
    HomeErrorScreen homeErrorScreen = data.getHomeErrorScreen();
    HomeErrorScreenParcel homeErrorScreenParcel = new HomeErrorScreenParcel(homeErrorScreen);
    homeErrorScreenParcel.writeToParcel(dest, flags);
  }
}
