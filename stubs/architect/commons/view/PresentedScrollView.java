// Stand-in for mortar-architect commons (unreleased 1.0_dev3.x API): architect.commons.view.PresentedScrollView.
package architect.commons.view;

import android.content.Context;

import javax.inject.Inject;

import mortar.ViewPresenter;

/**
 * A ScrollView that its presenter takes while it is attached to a window and drops when it leaves.
 * The presenter is injected by the subclass's component (PresentedScrollView_MembersInjector).
 */
public class PresentedScrollView<T extends ViewPresenter> extends android.widget.ScrollView {
    @Inject
    protected T presenter;

    public PresentedScrollView(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }
}
