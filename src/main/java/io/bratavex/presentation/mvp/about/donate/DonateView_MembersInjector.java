/*
 * Injects a DonateView's presenter by passing the given DonatePresenter Provider to the
 * PresentedScrollView injector, which does the assignment.
 */
package io.bratavex.presentation.mvp.about.donate;

import dagger.MembersInjector;

import architect.commons.view.PresentedScrollView_MembersInjector;

public final class DonateView_MembersInjector implements MembersInjector<DonateView> {

    private final javax.inject.Provider<DonatePresenter> presenterProvider;

    public DonateView_MembersInjector(javax.inject.Provider<DonatePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DonateView> create(javax.inject.Provider<DonatePresenter> presenterProvider) {
        return new DonateView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DonateView donateView) {

        // Fails fast with a clear message instead of passing null on to the parent-class injector.
        if (donateView == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresentedScrollView_MembersInjector.injectPresenter(donateView, presenterProvider);
    }
}
