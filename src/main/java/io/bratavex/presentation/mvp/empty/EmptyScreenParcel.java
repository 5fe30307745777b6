/*
 * Wraps an EmptyScreen so it can travel in an Android Parcel; no fields are written, and reading
 * one back builds a fresh EmptyScreen.
 */
package io.bratavex.presentation.mvp.empty;

import android.os.Parcel;
import android.os.Parcelable;

import nz.zalrilio.paperparcel.TypedParcelable;

/**
 * Implementation of a type-safe Parcelable for {@link EmptyScreen}
 */
public final class EmptyScreenParcel implements TypedParcelable<EmptyScreen> {

    public static final Parcelable.Creator<EmptyScreenParcel> CREATOR = new Parcelable.Creator<EmptyScreenParcel>() {
        @Override
        public EmptyScreenParcel createFromParcel(Parcel source) {
            // Nothing is read from source because writeToParcel writes nothing, so every
            // unparcelled EmptyScreen comes from its no-argument constructor.
            EmptyScreen data = new EmptyScreen();
            return new EmptyScreenParcel(data);
        }

        @Override
        public EmptyScreenParcel[] newArray(int size) {
            return new EmptyScreenParcel[size];
        }
    };
    public final EmptyScreen data;

    public EmptyScreenParcel(EmptyScreen data) {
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
