// Stand-in for the Dagger-generated injector of mortar-architect's PresentedScrollView (dagger-compiler
// emits it in the app build for the @Inject presenter field).
package architect.commons.view;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class PresentedScrollView_MembersInjector {
    private PresentedScrollView_MembersInjector() {
    }

    public static <T extends ViewPresenter> void injectPresenter(PresentedScrollView<T> instance, Provider<T> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
