/*
 * Wraps an OnBoardingScreen so it can travel through an Android Parcel, and it writes only the
 * screen's presenter State. writeToParcel delegates to StateParcel, and CREATOR reads a
 * StateParcel back and builds a new OnBoardingScreen around its State. Nothing else on the screen
 * is carried across, and the read side must consume exactly what the write side produced.
 */
package io.bratavex.presentation.mvp.onboarding;

public final class OnBoardingScreenParcel implements nz.zalrilio.paperparcel.TypedParcelable<io.bratavex.presentation.mvp.onboarding.OnBoardingScreen> {
  public final io.bratavex.presentation.mvp.onboarding.OnBoardingScreen data;

  public OnBoardingScreenParcel(io.bratavex.presentation.mvp.onboarding.OnBoardingScreen data) {
    this.data = data;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(android.os.Parcel dest, int flags) {
    // Requires a non-null data; a null screen makes getState() throw.
    io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State state = data.getState();
    new io.bratavex.presentation.mvp.onboarding.StateParcel(state).writeToParcel(dest, flags);
  }

  public static final android.os.Parcelable.Creator<io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel> CREATOR = new android.os.Parcelable.Creator<io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel>() {
    // Produces a new screen object holding the restored State, not the instance that was written.
    @Override public io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel createFromParcel(android.os.Parcel source) {
      io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter.State state = io.bratavex.presentation.mvp.onboarding.StateParcel.CREATOR.createFromParcel(source).data;
      io.bratavex.presentation.mvp.onboarding.OnBoardingScreen value = new io.bratavex.presentation.mvp.onboarding.OnBoardingScreen(state);
      return new io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel(value);
    }

    @Override public io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel[] newArray(int size) {
      return new io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel[size];
    }
  };
}
