// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.nav.HandlesNavigationResult.
package architect.nav;

/**
 * A screen path that receives the result passed to Navigator.back / backToRoot when it becomes
 * the top of the history again (null when there is none).
 */
public interface HandlesNavigationResult<T> {
    void setNavigationResult(T result);
}
