// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.ViewTransition.
package architect;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Fills the AnimatorSet that swaps two views. direction is DIRECTION_FORWARD when the incoming
 * screen is pushed, DIRECTION_BACKWARD when the outgoing one is popped. outgoingView is null for
 * the first screen.
 */
public interface ViewTransition<E extends View, X extends View> {
    int DIRECTION_FORWARD = 1;
    int DIRECTION_BACKWARD = -1;

    void performTransition(E incomingView, X outgoingView, int direction, AnimatorSet transition);
}
