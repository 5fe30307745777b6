// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.ScreenParceler.
package architect;

import android.os.Parcelable;

/**
 * Turns the paths of the history into Parcelables and back, so the Navigator can save them.
 */
public interface ScreenParceler<T extends ScreenPath> {
    Parcelable wrap(T path);

    T unwrap(Parcelable parcelable);
}
