/*
 * Stores OnBoardingPresenter.State in a Parcel as a single int holding the initial-animation flag.
 * Writing maps true to 1 and false to 0. Reading maps exactly 1 to true and any other value to
 * false, then builds a fresh State from it.
 */
package io.bratavex.presentation.mvp.onboarding;

public final class StateParcel implements nz.zalrilio.paperparcel.TypedParcelable<io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State> {
  public final io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State data;

  public StateParcel(io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(android.os.Parcel dest, int flags) {
    // For example, true writes 1 and reads back as true, while false writes 0 and reads back as
    // false. A null data throws here.
    dest.writeInt(data.getDidShowInitalAnimation() ? 1 : 0);
  }

  public static final android.os.Parcelable.Creator<io.bratavex.presentation.mvp.onboarding.StateParcel> CREATOR = new android.os.Parcelable.Creator<io.bratavex.presentation.mvp.onboarding.StateParcel>() {
    @Override public io.bratavex.presentation.mvp.onboarding.StateParcel createFromParcel(android.os.Parcel source) {
      // Reads the next int from the parcel's current position, so it must match the single
      // writeInt above. A stray value such as 2 would read as false.
      boolean didShowInitalAnimation_ = source.readInt() == 1;
      io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State value = new io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State(didShowInitalAnimation_);
      return new io.bratavex.presentation.mvp.onboarding.StateParcel(value);
    }

    @Override public io.bratavex.presentation.mvp.onboarding.StateParcel[] newArray(int size) {
      return new io.bratavex.presentation.mvp.onboarding.StateParcel[size];
    }
  };
}
