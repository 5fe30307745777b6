/*
 * Wraps a FavoritesScreen for Android parceling without storing any of its state: writing adds
 * nothing to the Parcel, and reading builds a new FavoritesScreen with its no-argument
 * constructor.
 */
package io.bratavex.presentation.mvp.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class FavoritesScreenParcel implements TypedParcelable<FavoritesScreen> {
  public final FavoritesScreen data;

  public static final Parcelable.Creator<FavoritesScreenParcel> CREATOR = new Parcelable.Creator<FavoritesScreenParcel>() {
    public FavoritesScreenParcel createFromParcel(Parcel source) {
      FavoritesScreen data0;

      // Nothing is read from source, which matches the empty writeToParcel, so the restored screen
      // is always a freshly constructed one.
      data0 = new FavoritesScreen();

      FavoritesScreenParcel wrapper = new FavoritesScreenParcel(data0);
      return wrapper;
    }

    public FavoritesScreenParcel[] newArray(int size) {
      return new FavoritesScreenParcel[size];
    }
  };

  public FavoritesScreenParcel(FavoritesScreen data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
