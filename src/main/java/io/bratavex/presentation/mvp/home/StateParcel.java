/*
 * Writes a HomePresenter.State to a Parcel and rebuilds it, field by field in a fixed order: the
 * selected Station through its own parcel wrapper, the int mode, the map position through its own
 * wrapper, the float zoom, then the long timestamp of the last map action.
 */
package io.bratavex.presentation.mvp.home;

import android.os.Parcel;
import android.os.Parcelable;

import io.bratavex.compat.LatLngCompat;
import io.bratavex.compat.LatLngCompatParcel;
import io.bratavex.model.Station;
import io.bratavex.model.StationParcel;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StateParcel implements TypedParcelable<HomePresenter.State> {
  public static final Parcelable.Creator<StateParcel> CREATOR = new Parcelable.Creator<StateParcel>() {
    @Override
    public StateParcel createFromParcel(Parcel source) {
      // Nested wrappers read their own fields inline from the same Parcel, so their layout
      // determines where mode starts; the read order here must mirror writeToParcel exactly.
      Station selectedStation = StationParcel.CREATOR.createFromParcel(source).data;
      int mode = source.readInt();
      LatLngCompat mapLatLng = LatLngCompatParcel.CREATOR.createFromParcel(source).data;
      float mapZoom = source.readFloat();
      long mapLastActionTimestamp = source.readLong();
      HomePresenter.State data = new HomePresenter.State(selectedStation, mode, mapLatLng, mapZoom, mapLastActionTimestamp);
      StateParcel wrapper = new StateParcel(data);
      return wrapper;
    }

    @Override
    public StateParcel[] newArray(int size) {
      return new StateParcel[size];
    }
  };

  public final HomePresenter.State data;

  public StateParcel(HomePresenter.State data) {
    this.data = data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Station and LatLngCompat are written by temporary wrapper objects; their bytes sit between
    // the primitive fields with no length marker.
    Station selectedStation = data.getSelectedStation();
    StationParcel selectedStationParcel = new StationParcel(selectedStation);
    selectedStationParcel.writeToParcel(dest, flags);
    int mode = data.getMode();
    dest.writeInt(mode);
    LatLngCompat mapLatLng = data.getMapLatLng();
    LatLngCompatParcel mapLatLngParcel = new LatLngCompatParcel(mapLatLng);
    mapLatLngParcel.writeToParcel(dest, flags);
    float mapZoom = data.getMapZoom();
    dest.writeFloat(mapZoom);
    long mapLastActionTimestamp = data.getMapLastActionTimestamp();
    dest.writeLong(mapLastActionTimestamp);
  }
}
