// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.NavigatorView.
package architect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the view of the top screen and swaps it for the next one through a ViewTransition.
 */
public class NavigatorView extends FrameLayout {
    private View currentView;
    private AnimatorSet running;

    public NavigatorView(Context context) {
        super(context);
    }

    View getCurrentView() {
        return currentView;
    }

    /**
     * Adds incoming (above the current view going forward, below it going back), runs the
     * transition, then removes the outgoing view and runs done. A swap still running is ended
     * first.
     */
    @SuppressWarnings("unchecked")
    void show(View incoming, int direction, ViewTransition transition, final Runnable done) {
        if (running != null) {
            running.end();
        }
        final View outgoing = currentView;
        currentView = incoming;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (direction == ViewTransition.DIRECTION_FORWARD || outgoing == null) {
            addView(incoming, params);
        } else {
            addView(incoming, indexOfChild(outgoing), params);
        }

        if (outgoing == null || transition == null) {
            if (outgoing != null) {
                removeView(outgoing);
            }
            done.run();
            return;
        }

        // Transitions read the sizes of the views, so the incoming one is laid out at once.
        if (getWidth() > 0) {
            incoming.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            incoming.layout(0, 0, getWidth(), getHeight());
        }
        final AnimatorSet set = new AnimatorSet();
        transition.performTransition(incoming, outgoing, direction, set);
        running = set;
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                set.removeListener(this);
                if (running == set) {
                    running = null;
                }
                removeView(outgoing);
                done.run();
            }
        });
        set.start();
    }

    /** Removes every view, ending a running swap first. */
    void clear() {
        if (running != null) {
            running.end();
        }
        currentView = null;
        removeAllViews();
    }
}
