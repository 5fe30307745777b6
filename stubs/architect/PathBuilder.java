// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.PathBuilder.
package architect;

/**
 * A path to push together with the name of the transition to show it with.
 */
public class PathBuilder {
    final ScreenPath path;
    String transition;

    public PathBuilder(ScreenPath path) {
        this.path = path;
    }

    /** Name of a transition registered with {@link Transitions#add}. */
    public PathBuilder transition(String name) {
        this.transition = name;
        return this;
    }
}
