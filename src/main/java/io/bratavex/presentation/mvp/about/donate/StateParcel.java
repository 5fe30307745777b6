/*
 * Parcels DonatePresenter.State as a single int carrying only its nothing flag: writeToParcel
 * stores 1 for true and 0 for false, and CREATOR reads that int back and builds a new State.
 */
package io.bratavex.presentation.mvp.about.donate;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class StateParcel implements TypedParcelable<DonatePresenter.State> {

    public final DonatePresenter.State data;

    public StateParcel(DonatePresenter.State data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(data.getNothing() ? 1 : 0);
    }

    public static final Parcelable.Creator<StateParcel> CREATOR = new Parcelable.Creator<StateParcel>() {
        public StateParcel createFromParcel(Parcel parcel) {
            // Only exactly 1 reads as true, so 0 or any other int restores false.
            boolean nothing = parcel.readInt() == 1;
            DonatePresenter.State state = new DonatePresenter.State(nothing);
            return new StateParcel(state);
        }
    
        public StateParcel[] newArray(int size) {
            return new StateParcel[size];
        };
    };
}
