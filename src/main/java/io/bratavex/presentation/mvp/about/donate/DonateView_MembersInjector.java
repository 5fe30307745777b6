package io.bratavex.presentation.mvp.about.donate;

import a.a_2;

import architect.a.b.f_2;

/**
 * Hands the presenter provider to the view. The view must not be null.
 */
public final class DonateView_MembersInjector implements a_2<DonateView> {

    private final b.a.a_2<DonatePresenter> presenterProvider;

    public DonateView_MembersInjector(b.a.a_2<DonatePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a_2<DonateView> create(b.a.a_2<DonatePresenter> presenterProvider) {
        return new DonateView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DonateView donateView) {

        // Fails with a clear message instead of letting the null reach the provider hand-off
        // below.
        if (donateView == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider, not a presenter instance, is passed on.
        f_2.a(donateView, presenterProvider);
    }
}
