// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): the activity callbacks of a Navigator.
package architect;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity forwards its lifecycle here. onNewIntent, onStart and onStop need nothing from this
 * navigator: the history and its views do not depend on them.
 */
public class NavigatorLifecycleDelegate {
    private final Navigator navigator;

    NavigatorLifecycleDelegate(Navigator navigator) {
        this.navigator = navigator;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
        navigator.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        navigator.onDestroy();
    }

    /** True when the top view or the history took the back press. */
    public boolean onBackPressed() {
        return navigator.onBackPressed();
    }
}
