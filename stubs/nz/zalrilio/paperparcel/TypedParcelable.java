// Stand-in for the PaperParcel 1.x runtime: nz...TypedParcelable, the Parcelable wrapper of a T.
package nz.zalrilio.paperparcel;

import android.os.Parcelable;

public interface TypedParcelable<T> extends Parcelable {
}
