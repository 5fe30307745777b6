/*
 * Wraps a SearchScreen for transport in a Parcel without storing any of its state. writeToParcel
 * writes nothing, and createFromParcel builds a fresh SearchScreen with the no-argument
 * constructor.
 */
package io.bratavex.presentation.mvp.search;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class SearchScreenParcel implements TypedParcelable<SearchScreen> {
  public final SearchScreen data;

  public SearchScreenParcel(SearchScreen data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    // Zero here means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
  }

  public static final Parcelable.Creator<SearchScreenParcel> CREATOR = new Parcelable.Creator<SearchScreenParcel>() {
    @Override
    public SearchScreenParcel createFromParcel(Parcel parcel) {
      // Nothing is read from the parcel, so the restored screen never reflects fields of the
      // screen that was written.
      SearchScreen data = new SearchScreen();
      return new SearchScreenParcel(data);
    }

    @Override
    public SearchScreenParcel[] newArray(int size) {
      return new SearchScreenParcel[size];
    }
  };

}
