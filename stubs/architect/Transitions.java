// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): the Navigator's transition registry.
package architect;

import java.util.HashMap;
import java.util.Map;

/**
 * The default transition and the named ones that pushed paths may ask for.
 */
public class Transitions {
    private final Map<String, ViewTransition> named = new HashMap<>();
    private ViewTransition defaultTransition;

    public Transitions setDefault(ViewTransition transition) {
        defaultTransition = transition;
        return this;
    }

    public Transitions add(String name, ViewTransition transition) {
        named.put(name, transition);
        return this;
    }

    /** The named transition, or the default one for a null or unknown name. */
    ViewTransition find(String name) {
        ViewTransition transition = name == null ? null : named.get(name);
        return transition != null ? transition : defaultTransition;
    }
}
