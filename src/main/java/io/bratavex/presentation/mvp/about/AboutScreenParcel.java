/*
 * Serializes an AboutScreen as a presenter State followed by a DonateScreen, giving each to its
 * own parcel class. createFromParcel reads them back in that order from the shared parcel, with
 * each nested CREATOR consuming exactly what its writer produced. It then passes both to the
 * AboutScreen constructor. Swapping the two writes, or the two reads, would make each creator
 * parse the other's bytes.
 */
package io.bratavex.presentation.mvp.about;

import android.os.Parcel;
import android.os.Parcelable;

import io.bratavex.presentation.mvp.about.donate.DonateScreen;
import io.bratavex.presentation.mvp.about.donate.DonateScreenParcel;

import nz.zalrilio.paperparcel.TypedParcelable;

public final class AboutScreenParcel implements TypedParcelable<AboutScreen> {

  public final AboutScreen data;

  public AboutScreenParcel(AboutScreen data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    final AboutPresenter.State state = this.data.getState();
    new StateParcel(state).writeToParcel(parcel, i);
    final DonateScreen donateScreen = this.data.getDonateScreen();
    new DonateScreenParcel(donateScreen).writeToParcel(parcel, i);
  }

  public static final Parcelable.Creator<AboutScreenParcel> CREATOR = new Parcelable.Creator<AboutScreenParcel>() {
    @Override public AboutScreenParcel createFromParcel(Parcel parcel) {
      final StateParcel stateParcel = StateParcel.CREATOR.createFromParcel(parcel);
      final AboutPresenter.State state = stateParcel.data;
      // Starts reading where the state's data ended, which is why the state must be read
      // completely first.
      final DonateScreenParcel donateScreenParcel = DonateScreenParcel.CREATOR.createFromParcel(parcel);
      final DonateScreen donateScreen = donateScreenParcel.data;
      final AboutScreen data = new AboutScreen(
          state,
          donateScreen);
      return new AboutScreenParcel(data);
    }

    @Override public AboutScreenParcel[] newArray(int n) {
      return new AboutScreenParcel[n];
    }
  };
}
