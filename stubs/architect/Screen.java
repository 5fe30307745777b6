// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.Screen.
package architect;

import mortar.MortarScope;

/**
 * A screen owns a Mortar scope: configureScope fills the builder of its child scope, with the
 * parent scope at hand to read services from.
 */
public interface Screen {
    void configureScope(MortarScope.Builder builder, MortarScope parentScope);
}
