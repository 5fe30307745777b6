/*
 * Wraps a DonateScreen so it can cross an Android Parcel. Writing stores only the screen's
 * presenter State through StateParcel, and reading builds a new DonateScreen from that State, so
 * nothing else the screen holds is carried across.
 */
package io.bratavex.presentation.mvp.about.donate;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class DonateScreenParcel implements TypedParcelable<DonateScreen> {

    public final DonateScreen data;

    public DonateScreenParcel(DonateScreen data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // data must be non-null here, or getState throws NullPointerException.
        DonatePresenter.State state = data.getState();
        new StateParcel(state).writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<DonateScreenParcel> CREATOR = new Parcelable.Creator<DonateScreenParcel>() {
        public DonateScreenParcel createFromParcel(Parcel parcel) {
            DonatePresenter.State state = StateParcel.CREATOR.createFromParcel(parcel).data;
            DonateScreen screen = new DonateScreen(state);
            return new DonateScreenParcel(screen);
        }
    
        public DonateScreenParcel[] newArray(int size) {
            return new DonateScreenParcel[size];
        };
    };
}
