// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.MortarFactory.
package architect;

import android.content.Context;

import mortar.MortarScope;

/**
 * Gives a screen its Mortar scope: a child of the context's scope, configured by the screen and
 * named after the screen instance, so each screen gets one scope however often it is asked for.
 */
public class MortarFactory {

    public static Context createContext(Context parentContext, Screen screen) {
        MortarScope parent = MortarScope.getScope(parentContext);
        String name = scopeName(screen);
        // The context already belongs to this screen (the Navigator made it for the view).
        if (name.equals(parent.getName())) {
            return parentContext;
        }
        MortarScope scope = parent.findChild(name);
        if (scope == null) {
            MortarScope.Builder builder = parent.buildChild();
            screen.configureScope(builder, parent);
            scope = builder.build(name);
        }
        return scope.createContext(parentContext);
    }

    /** Destroys the scope createContext made for screen under parent, if there is one. */
    static void destroyScope(MortarScope parent, Screen screen) {
        MortarScope scope = parent.findChild(scopeName(screen));
        if (scope != null) {
            scope.destroy();
        }
    }

    static String scopeName(Screen screen) {
        return screen.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(screen));
    }
}
