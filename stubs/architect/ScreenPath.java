// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.ScreenPath.
package architect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen the Navigator can show: createView gets a context that already carries the screen's
 * scope.
 */
public interface ScreenPath extends Screen {
    View createView(Context context, ViewGroup parent);
}
