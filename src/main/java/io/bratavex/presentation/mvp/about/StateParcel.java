/*
 * Wraps an AboutPresenter.State so it can be written to and read from an Android Parcel. The state
 * is a single boolean, whether donating is visible, written as the int 1 or 0.
 */
package io.bratavex.presentation.mvp.about;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StateParcel implements TypedParcelable<AboutPresenter.State> {

    public static final Parcelable.Creator<StateParcel> CREATOR = new Parcelable.Creator<StateParcel>() {
        @Override
        public StateParcel createFromParcel(Parcel in) {
            AboutPresenter.State data = new AboutPresenter.State(
                 in.readInt() == 1
            );
            return new StateParcel(data);
        }

        @Override
        public StateParcel[] newArray(int size) {
            return new StateParcel[size];
        }
    };

    public final AboutPresenter.State data;

    public StateParcel(AboutPresenter.State data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay the exact mirror of createFromParcel's single readInt.
        parcel.writeInt(data.isDonateVisible() ? 1 : 0);
    }
}
