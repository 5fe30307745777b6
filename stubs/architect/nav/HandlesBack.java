// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.nav.HandlesBack.
package architect.nav;

/**
 * A screen view that sees back first. Returning true consumes it; false lets the Navigator go
 * back.
 */
public interface HandlesBack {
    boolean onBackPressed();
}
