// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.Navigator.
package architect;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import architect.nav.HandlesBack;
import architect.nav.HandlesNavigationResult;
import mortar.MortarScope;
import mortar.Scoped;

/**
 * The history of screens of one activity. It lives in the activity scope (see
 * commons.ActivityArchitector); each screen of the history gets its own child scope, made by its
 * configureScope, which is destroyed once the screen leaves the history. The view of the top
 * screen is shown in the NavigatorView with the transition its path was pushed with.
 */
public class Navigator implements Scoped {
    public static final String SERVICE_NAME = Navigator.class.getName();

    private static final String HISTORY_KEY = SERVICE_NAME + ".history";
    private static final String TRANSITIONS_KEY = SERVICE_NAME + ".transitions";

    private final ScreenParceler parceler;
    private final Transitions transitions = new Transitions();
    private final NavigatorLifecycleDelegate delegate = new NavigatorLifecycleDelegate(this);
    private final ArrayList<Entry> history = new ArrayList<>();

    private MortarScope scope;
    private NavigatorView view;

    private static final class Entry {
        final ScreenPath path;
        final String transition;

        Entry(ScreenPath path, String transition) {
            this.path = path;
            this.transition = transition;
        }
    }

    public Navigator(ScreenParceler parceler) {
        this.parceler = parceler;
    }

    public static Navigator get(Context context) {
        return (Navigator) context.getSystemService(SERVICE_NAME);
    }

    public static Navigator get(View view) {
        return get(view.getContext());
    }

    public Transitions transitions() {
        return transitions;
    }

    public NavigatorLifecycleDelegate delegate() {
        return delegate;
    }

    public void push(ScreenPath path) {
        push(new PathBuilder(path));
    }

    public void push(PathBuilder builder) {
        history.add(new Entry(builder.path, builder.transition));
        show(ViewTransition.DIRECTION_FORWARD, transitions.find(builder.transition), Collections.<Entry>emptyList());
    }

    /** The path becomes the whole history: every screen before it is left. */
    public void replace(ScreenPath path) {
        List<Entry> removed = new ArrayList<>(history);
        history.clear();
        history.add(new Entry(path, null));
        show(ViewTransition.DIRECTION_FORWARD, transitions.find(null), removed);
    }

    /**
     * Leaves the top screen and hands result to the screen below. False, and nothing done, when
     * the top screen is the only one.
     */
    public boolean back(Object result) {
        if (history.size() < 2) {
            return false;
        }
        Entry popped = history.remove(history.size() - 1);
        deliver(result);
        show(ViewTransition.DIRECTION_BACKWARD, transitions.find(popped.transition), Collections.singletonList(popped));
        return true;
    }

    /**
     * Leaves every screen above the first one and hands result to it. False, and nothing done,
     * when the first screen is already on top.
     */
    public boolean backToRoot(Object result) {
        if (history.size() < 2) {
            return false;
        }
        Entry top = history.get(history.size() - 1);
        List<Entry> above = history.subList(1, history.size());
        List<Entry> removed = new ArrayList<>(above);
        above.clear();
        deliver(result);
        show(ViewTransition.DIRECTION_BACKWARD, transitions.find(top.transition), removed);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object result) {
        ScreenPath path = history.get(history.size() - 1).path;
        if (path instanceof HandlesNavigationResult) {
            ((HandlesNavigationResult) path).setNavigationResult(result);
        }
    }

    /** Shows the top screen's view; the scopes of the removed screens go once their view is gone. */
    private void show(int direction, ViewTransition transition, final List<Entry> removed) {
        if (view == null) {
            destroyScopes(removed);
            return;
        }
        ScreenPath path = history.get(history.size() - 1).path;
        Context context = MortarFactory.createContext(view.getContext(), path);
        View incoming = path.createView(context, view);
        view.show(incoming, direction, transition, new Runnable() {
            @Override
            public void run() {
                destroyScopes(removed);
            }
        });
    }

    private void destroyScopes(List<Entry> removed) {
        if (scope == null || scope.isDestroyed()) {
            return;
        }
        for (Entry entry : removed) {
            MortarFactory.destroyScope(scope, entry.path);
        }
    }

    // --- Lifecycle, through NavigatorLifecycleDelegate and commons.ActivityArchitector ---

    /**
     * Attaches the view and shows the top screen. The history is kept when the navigator already
     * has one (its activity scope outlived the activity), else restored from savedInstanceState,
     * else made of the given paths. Called by commons.ActivityArchitector.
     */
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState, NavigatorView view, ScreenPath... paths) {
        if (history.isEmpty()) {
            if (savedInstanceState != null && savedInstanceState.containsKey(HISTORY_KEY)) {
                savedInstanceState.setClassLoader(parceler.getClass().getClassLoader());
                ArrayList<Parcelable> saved = savedInstanceState.getParcelableArrayList(HISTORY_KEY);
                ArrayList<String> names = savedInstanceState.getStringArrayList(TRANSITIONS_KEY);
                for (int i = 0; i < saved.size(); i++) {
                    history.add(new Entry((ScreenPath) parceler.unwrap(saved.get(i)), names.get(i)));
                }
            } else {
                for (ScreenPath path : paths) {
                    history.add(new Entry(path, null));
                }
            }
        }
        this.view = view;
        show(ViewTransition.DIRECTION_FORWARD, null, Collections.<Entry>emptyList());
    }

    @SuppressWarnings("unchecked")
    void onSaveInstanceState(Bundle outState) {
        ArrayList<Parcelable> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Entry entry : history) {
            paths.add(parceler.wrap(entry.path));
            names.add(entry.transition);
        }
        outState.putParcelableArrayList(HISTORY_KEY, paths);
        outState.putStringArrayList(TRANSITIONS_KEY, names);
    }

    boolean onBackPressed() {
        View current = view == null ? null : view.getCurrentView();
        if (current instanceof HandlesBack && ((HandlesBack) current).onBackPressed()) {
            return true;
        }
        return back(null);
    }

    /** The views go (their presenters drop them); the screens and their scopes stay. */
    void onDestroy() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    @Override
    public void onEnterScope(MortarScope scope) {
        this.scope = scope;
    }

    @Override
    public void onExitScope() {
        history.clear();
        scope = null;
    }
}
