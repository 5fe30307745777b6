/*
 * Lets the home error screen be stored in and restored from an Android Parcel without writing any
 * data. Writing does nothing and reading builds a new HomeErrorScreen, so a restored wrapper never
 * holds the instance that was saved.
 */
package io.bratavex.presentation.mvp.home.error;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class HomeErrorScreenParcel implements TypedParcelable<HomeErrorScreen> {

    public static final Parcelable.Creator<HomeErrorScreenParcel> CREATOR = new Parcelable.Creator<HomeErrorScreenParcel>() {
        @Override
        public HomeErrorScreenParcel createFromParcel(Parcel in) {
            // The screen carries no state, so a fresh instance is created
            final HomeErrorScreen screen = new HomeErrorScreen();
            return new HomeErrorScreenParcel(screen);
        }

        @Override
        public HomeErrorScreenParcel[] newArray(int size) {
            return new HomeErrorScreenParcel[size];
        }
    };

    /**
     * Not checked for null here; unparceling always fills it with a fresh screen.
     */
    public final HomeErrorScreen data;

    public HomeErrorScreenParcel(HomeErrorScreen data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits the fact that nothing is
        // written.
        return 0;
    }

    /**
     * Writes nothing, which matches createFromParcel reading nothing; the two stay in step only
     * while both remain empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {}

}
