// Stand-in for mortar-architect commons (unreleased 1.0_dev3.x API): architect.commons.ActivityArchitector.
package architect.commons;

import android.app.Activity;
import android.os.Bundle;

import architect.Navigator;
import architect.NavigatorView;
import architect.ScreenPath;
import mortar.MortarScope;
import mortar.bundler.BundleServiceRunner;

/**
 * Sets an activity up: its Mortar scope (a child of the application's scope, kept while the
 * activity is recreated) and the Navigator that scope holds.
 */
public class ActivityArchitector {

    /**
     * Finds or builds the activity scope. A new one holds a BundleServiceRunner, the navigator made
     * by architected, and what architected.configureScope adds.
     */
    public static MortarScope onCreateScope(Activity activity, Bundle savedInstanceState, Architected architected) {
        MortarScope parent = MortarScope.getScope(activity.getApplicationContext());
        String name = activity.getClass().getName();
        MortarScope scope = parent.findChild(name);
        if (scope == null) {
            MortarScope.Builder builder = parent.buildChild()
                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService(Navigator.SERVICE_NAME, architected.createNavigator());
            architected.configureScope(builder, parent);
            scope = builder.build(name);
        }
        BundleServiceRunner.getBundleServiceRunner(scope).onCreate(savedInstanceState);
        return scope;
    }

    /**
     * Attaches navigatorView to the scope's navigator and shows its top screen. With no history
     * yet, the history is restored from savedInstanceState, or else made of paths.
     */
    public static Navigator onCreateNavigator(Activity activity, MortarScope scope, Bundle savedInstanceState,
                                              NavigatorView navigatorView, ScreenPath... paths) {
        Navigator navigator = scope.getService(Navigator.SERVICE_NAME);
        navigator.onCreate(savedInstanceState, navigatorView, paths);
        return navigator;
    }
}
