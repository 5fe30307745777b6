// Stand-in for mortar-architect commons (unreleased 1.0_dev3.x API): architect.commons.transition.StandardTransition.
package architect.commons.transition;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import architect.ViewTransition;

/**
 * The default transition: a pushed view slides in from the right over the current one; going
 * back, the leaving view slides out to the right.
 */
public class StandardTransition implements ViewTransition<View, View> {

    @Override
    public void performTransition(View incomingView, View outgoingView, int direction, AnimatorSet transition) {
        transition.setDuration(300);
        if (direction == DIRECTION_FORWARD) {
            transition.play(ObjectAnimator.ofFloat(incomingView, View.TRANSLATION_X, incomingView.getWidth(), 0f));
        } else {
            transition.play(ObjectAnimator.ofFloat(outgoingView, View.TRANSLATION_X, 0f, outgoingView.getWidth()));
        }
    }
}
