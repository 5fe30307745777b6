/*
 * Builds the donate screen's object graph on top of a MainActivityComponent. A Builder collects
 * the screen module and the parent component, and build hands both to initialize. initialize wraps
 * each parent provision method in a Factory that forwards the call and rejects null, then builds
 * one cached DonatePresenter from the module using the billing and donation providers. Every
 * provision method of this component returns its Factory's value, so each call reaches the parent
 * again. inject hands the cached presenter to a DonateView, so one presenter is shared by every
 * view injected through the same component.
 */
package io.bratavex.presentation.mvp.about.donate;

import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import com.jenzz.appstate.RxAppState;
import com.squareup.moshi.Moshi;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.bratavex.android.main_activity.MainActivityComponent;
import io.bratavex.dev.DevAccessPoint;
import io.bratavex.service.AlertService;
import io.bratavex.service.AppStateService;
import io.bratavex.service.CityService;
import io.bratavex.service.DonationService;
import io.bratavex.service.FavoriteService;
import io.bratavex.service.LocationService;
import io.bratavex.service.MemoryService;
import io.bratavex.service.OnBoardingService;
import io.bratavex.service.PollingService;
import io.bratavex.service.SearchService;
import io.bratavex.service.StationService;
import io.bratavex.service.TutorialService;
import io.bratavex.service.UpdateService;

public final class DaggerDonateScreen_Component implements DonateScreen.Component {
    /**
     * DoubleCheck wraps this binding, so the first get creates the presenter and every later get,
     * from any thread, returns that same instance for the life of this component.
     */
    private Provider<DonatePresenter> providesPresenterProvider;

    /**
     * Built over providesPresenterProvider, so each DonateView injected here receives the one
     * cached presenter rather than a new one.
     */
    private dagger.MembersInjector<DonateView> donateViewMembersInjector;

    /**
     * Assigned near the end of initialize; the order of field declarations has no bearing on when
     * each field is set.
     */
    private Provider<RxAppState> appStateProvider;

    private Provider<DevAccessPoint> devAccessPointProvider;

    /**
     * This and the Provider fields after it are Factories that forward to the same-named
     * MainActivityComponent method without caching, so whether a value is reused is up to the
     * parent.
     */
    private Provider<Context> applicationContextProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<RealmConfiguration> realmConfigurationProvider;

    private Provider<Realm> realmProvider;

    private Provider<StationService> stationServiceProvider;

    private Provider<PollingService> pollingServiceProvider;

    private Provider<OnBoardingService> onBoardingServiceProvider;

    private Provider<LocationService> locationServiceProvider;

    private Provider<CityService> cityServiceProvider;

    private Provider<MemoryService> memoryServiceProvider;

    private Provider<FavoriteService> favoriteServiceProvider;

    private Provider<AlertService> alertServiceProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<TutorialService> tutorialServiceProvider;

    private Provider<DonationService> donationServiceProvider;

    private Provider<UpdateService> updateServiceProvider;

    private Provider<AppStateService> appStateServiceProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionProvider;

    /**
     * The presenter factory takes this together with donationServiceProvider; these are the only
     * parent bindings it receives.
     */
    private Provider<com.github.lukaspili.reactivebilling.ReactiveBilling> reactiveBillingProvider;

    private DaggerDonateScreen_Component(Builder builder) {
        // Checked only when JVM assertions are enabled; the sole caller, Builder.build, passes
        // itself, so the argument is non-null in practice.
        assert builder != null;
        // Every provider field is set before the constructor returns, so no provision method or
        // inject call can reach an unassigned field.
        initialize(builder);
    }

    /**
     * Callers must set both module and mainActivityComponent on the returned Builder before
     * calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once per component. Order matters only for the last two steps: the presenter factory
     * captures the billing and donation providers as they stand, and the view injector captures
     * the presenter provider, so moving either step above the fields it reads would pass null
     * references.
     */
    private void initialize(final Builder builder) {

        this.applicationContextProvider = new Factory<Context>() {
            // Copies the parent reference when initialize runs, so this Factory keeps using that
            // parent even if the builder is later given another; every Factory below does the
            // same.
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public Context get() {
                // Calls the parent on every get and throws NullPointerException with this message
                // if it returns null, so a null context fails here rather than later inside a
                // consumer; every Factory below checks the same way.
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public SharedPreferences get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.realmConfigurationProvider = new Factory<RealmConfiguration>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public RealmConfiguration get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.realmConfiguration(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.realmProvider = new Factory<Realm>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public Realm get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.stationServiceProvider = new Factory<StationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public StationService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.stationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.pollingServiceProvider = new Factory<PollingService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public PollingService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.pollingService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.onBoardingServiceProvider = new Factory<OnBoardingService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public OnBoardingService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.onBoardingService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.locationServiceProvider = new Factory<LocationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public LocationService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.locationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.cityServiceProvider = new Factory<CityService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public CityService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.cityService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.memoryServiceProvider = new Factory<MemoryService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public MemoryService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.memoryService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.favoriteServiceProvider = new Factory<FavoriteService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public FavoriteService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.favoriteService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.alertServiceProvider = new Factory<AlertService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public AlertService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.alertService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.searchServiceProvider = new Factory<SearchService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public SearchService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.searchService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.tutorialServiceProvider = new Factory<TutorialService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public TutorialService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.tutorialService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.donationServiceProvider = new Factory<DonationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public DonationService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.donationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.updateServiceProvider = new Factory<UpdateService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public UpdateService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.updateService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appStateServiceProvider = new Factory<AppStateService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public AppStateService get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.appStateService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.moshiProvider = new Factory<Moshi>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public Moshi get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.moshi(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.rxPermissionProvider = new Factory<com.tbruyelle.rxpermissions.RxPermissions>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public com.tbruyelle.rxpermissions.RxPermissions get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.rxPermission(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.reactiveBillingProvider = new Factory<com.github.lukaspili.reactivebilling.ReactiveBilling>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public com.github.lukaspili.reactivebilling.ReactiveBilling get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.reactiveBilling(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appStateProvider = new Factory<RxAppState>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public RxAppState get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.appState(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.devAccessPointProvider = new Factory<DevAccessPoint>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public DevAccessPoint get() {
                return dagger.internal.Preconditions.checkNotNull(mainActivityComponent.devAccessPoint(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        // create receives the module and the two parent providers. DoubleCheck then makes the
        // first get build the presenter and every later get return that instance.
        this.providesPresenterProvider = dagger.internal.DoubleCheck.provider(DonateScreen_Module_ProvidesPresenterFactory.create(builder.module, reactiveBillingProvider, donationServiceProvider));

        // Placed after the presenter provider is assigned, because create stores the provider it
        // is given.
        this.donateViewMembersInjector = DonateView_MembersInjector.create(providesPresenterProvider);
    }

    /**
     * Each provision method from here to devAccessPoint calls its Factory, so every call re-enters
     * MainActivityComponent and repeats the null check there.
     */
    @Override
    public Context applicationContext() {
        return applicationContextProvider.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public RealmConfiguration realmConfiguration() {
        return realmConfigurationProvider.get();
    }

    @Override
    public Realm realm() {
        return realmProvider.get();
    }

    @Override
    public StationService stationService() {
        return stationServiceProvider.get();
    }

    @Override
    public PollingService pollingService() {
        return pollingServiceProvider.get();
    }

    @Override
    public OnBoardingService onBoardingService() {
        return onBoardingServiceProvider.get();
    }

    @Override
    public LocationService locationService() {
        return locationServiceProvider.get();
    }

    @Override
    public CityService cityService() {
        return cityServiceProvider.get();
    }

    @Override
    public MemoryService memoryService() {
        return memoryServiceProvider.get();
    }

    @Override
    public FavoriteService favoriteService() {
        return favoriteServiceProvider.get();
    }

    @Override
    public AlertService alertService() {
        return alertServiceProvider.get();
    }

    @Override
    public SearchService searchService() {
        return searchServiceProvider.get();
    }

    @Override
    public TutorialService tutorialService() {
        return tutorialServiceProvider.get();
    }

    /**
     * Returns the parent's DonationService through the same Factory that supplied the presenter
     * its reference when it was first built.
     */
    @Override
    public DonationService donationService() {
        return donationServiceProvider.get();
    }

    @Override
    public UpdateService updateService() {
        return updateServiceProvider.get();
    }

    @Override
    public AppStateService appStateService() {
        return appStateServiceProvider.get();
    }

    @Override
    public Moshi moshi() {
        return moshiProvider.get();
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions rxPermission() {
        return rxPermissionProvider.get();
    }

    @Override
    public com.github.lukaspili.reactivebilling.ReactiveBilling reactiveBilling() {
        // Comes from the same Factory the presenter factory was given, so it follows whatever
        // reuse the parent applies to ReactiveBilling.
        return reactiveBillingProvider.get();
    }

    @Override
    public RxAppState appState() {
        return appStateProvider.get();
    }

    @Override
    public DevAccessPoint devAccessPoint() {
        return devAccessPointProvider.get();
    }

    /**
     * Sets the view's presenter through the cached injector; a null view throws
     * NullPointerException inside injectMembers.
     */
    @Override
    public void inject(DonateView donateView) {
        donateViewMembersInjector.injectMembers(donateView);
    }

    /**
     * Setters may be called in any order and more than once, and the last value set is the one
     * build uses.
     */
    public static final class Builder {
        private DonateScreen.Module module;

        private MainActivityComponent mainActivityComponent;

        private Builder() {}

        /**
         * Checks both inputs before constructing. For example, setting only mainActivityComponent
         * throws IllegalStateException naming DonateScreen.Module. The module is checked first, so
         * with neither set the message names the module.
         */
        public DonateScreen.Component build() {
            if (module == null) {
                throw new IllegalStateException(DonateScreen.Module.class.getCanonicalName() + " must be set");
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDonateScreen_Component(this);
        }

        public Builder module(DonateScreen.Module module) {
            // Rejects null at once with NullPointerException, so the check in build only catches a
            // setter that was never called.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            // Same immediate null rejection as module; the stored parent is what every Factory
            // later copies.
            this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }
}
