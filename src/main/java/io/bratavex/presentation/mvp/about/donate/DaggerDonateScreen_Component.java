package io.bratavex.presentation.mvp.about.donate;

import a.a.b_2;

import android.content.Context;
import android.content.SharedPreferences;

import b.a.a_2;

import com.b.a.c_2;
import com.squareup.moshi.Moshi;

import io.realm.o;
import io.realm.s;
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

/**
 * Component for the donate screen. Only the presenter is built here, from the module; every other
 * dependency is forwarded to MainActivityComponent. Instances come only from Builder.build().
 */
public final class DaggerDonateScreen_Component implements DonateScreen.Component {
    private a_2<DonatePresenter> providesPresenterProvider;

    /**
     * Built last in initialize(), because it needs providesPresenterProvider.
     */
    private a.a_2<DonateView> donateViewMembersInjector;

    private a_2<c_2> appStateProvider;

    private a_2<DevAccessPoint> devAccessPointProvider;

    private a_2<Context> applicationContextProvider;

    private a_2<SharedPreferences> sharedPreferencesProvider;

    private a_2<s> realmConfigurationProvider;

    private a_2<o> realmProvider;

    private a_2<StationService> stationServiceProvider;

    private a_2<PollingService> pollingServiceProvider;

    private a_2<OnBoardingService> onBoardingServiceProvider;

    private a_2<LocationService> locationServiceProvider;

    private a_2<CityService> cityServiceProvider;

    private a_2<MemoryService> memoryServiceProvider;

    private a_2<FavoriteService> favoriteServiceProvider;

    private a_2<AlertService> alertServiceProvider;

    private a_2<SearchService> searchServiceProvider;

    private a_2<TutorialService> tutorialServiceProvider;

    private a_2<DonationService> donationServiceProvider;

    /**
     * The name does not match the type: the field holds an UpdateService fed by the parent's
     * databaseService(). Renaming one means tracking the other.
     */
    private a_2<UpdateService> databaseServiceProvider;

    private a_2<AppStateService> appStateServiceProvider;

    private a_2<Moshi> moshiProvider;

    /**
     * Written fully qualified because three imported types share the simple name c_2. The bare c_2
     * in this file is com.b.a.c_2.
     */
    private a_2<com.tbruyelle.rxpermissions.c_2> rxPermissionProvider;

    private a_2<com.github.lukaspili.reactivebilling.c_2> reactiveBillingProvider;

    /**
     * Private so that build() has already checked both builder inputs before initialize() reads
     * them.
     */
    private DaggerDonateScreen_Component(Builder builder) {
        // Runs only when assertions are enabled. build() is what guarantees a builder is passed.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. The presenter provider is created from reactiveBillingProvider and
     * donationServiceProvider, and the members injector from the presenter provider. Moving either
     * line above the fields it uses would pass null providers.
     */
    private void initialize(final Builder builder) {

        // Each provider copies builder.mainActivityComponent into its own final field when it is
        // created. A later setter call on the builder does not change a component that has already
        // been built.
        this.applicationContextProvider = new b_2<Context>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public Context get() {
                // Nothing is cached here. Every get() asks the parent component again, so the
                // lifetime of the returned object is decided there.
                return a.a.c_2.checkNotNull(mainActivityComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sharedPreferencesProvider = new b_2<SharedPreferences>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public SharedPreferences get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.realmConfigurationProvider = new b_2<s>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public s get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.realmConfiguration(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.realmProvider = new b_2<o>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public o get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.stationServiceProvider = new b_2<StationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public StationService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.stationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.pollingServiceProvider = new b_2<PollingService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public PollingService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.pollingService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.onBoardingServiceProvider = new b_2<OnBoardingService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public OnBoardingService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.onBoardingService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.locationServiceProvider = new b_2<LocationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public LocationService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.locationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.cityServiceProvider = new b_2<CityService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public CityService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.cityService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.memoryServiceProvider = new b_2<MemoryService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public MemoryService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.memoryService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.favoriteServiceProvider = new b_2<FavoriteService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public FavoriteService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.favoriteService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.alertServiceProvider = new b_2<AlertService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public AlertService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.alertService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.searchServiceProvider = new b_2<SearchService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public SearchService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.searchService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.tutorialServiceProvider = new b_2<TutorialService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public TutorialService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.tutorialService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.donationServiceProvider = new b_2<DonationService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public DonationService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.donationService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        // Asks the parent for databaseService() but is typed UpdateService, matching the component
        // method of the same name.
        this.databaseServiceProvider = new b_2<UpdateService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public UpdateService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.databaseService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appStateServiceProvider = new b_2<AppStateService>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public AppStateService get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.appStateService(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.moshiProvider = new b_2<Moshi>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public Moshi get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.moshi(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        // Fully qualified because of the c_2 name clash. The same applies to
        // reactiveBillingProvider and appStateProvider.
        this.rxPermissionProvider = new b_2<com.tbruyelle.rxpermissions.c_2>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public com.tbruyelle.rxpermissions.c_2 get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.rxPermission(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.reactiveBillingProvider = new b_2<com.github.lukaspili.reactivebilling.c_2>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public com.github.lukaspili.reactivebilling.c_2 get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.reactiveBilling(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appStateProvider = new b_2<c_2>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public c_2 get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.appState(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        this.devAccessPointProvider = new b_2<DevAccessPoint>() {
            private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

            @Override
            public DevAccessPoint get() {
                return a.a.c_2.checkNotNull(mainActivityComponent.devAccessPoint(),
                "Cannot return null from a non-@Nullable component method");
            }
        };

        // The presenter is built from the module plus the reactive billing and donation service
        // providers only. The other providers exist just to back this component's own accessor
        // methods.
        this.providesPresenterProvider = a.a.a_2.a(DonateScreen_Module_ProvidesPresenterFactory.create(builder.module, reactiveBillingProvider, donationServiceProvider));

        // The view receives the presenter provider itself, so the view decides when get() is
        // called.
        this.donateViewMembersInjector = DonateView_MembersInjector.create(providesPresenterProvider);
    }

    /**
     * Each accessor calls its provider on every use, which reaches MainActivityComponent each
     * time. Nothing is held here.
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
    public s realmConfiguration() {
        return realmConfigurationProvider.get();
    }

    @Override
    public o realm() {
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

    @Override
    public DonationService donationService() {
        return donationServiceProvider.get();
    }

    /**
     * Returns the parent's databaseService(), typed UpdateService.
     */
    @Override
    public UpdateService databaseService() {
        return databaseServiceProvider.get();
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
    public com.tbruyelle.rxpermissions.c_2 rxPermission() {
        return rxPermissionProvider.get();
    }

    @Override
    public com.github.lukaspili.reactivebilling.c_2 reactiveBilling() {
        return reactiveBillingProvider.get();
    }

    @Override
    public c_2 appState() {
        return appStateProvider.get();
    }

    @Override
    public DevAccessPoint devAccessPoint() {
        return devAccessPointProvider.get();
    }

    /**
     * The view must be non-null. The injector throws NullPointerException before any presenter is
     * requested.
     */
    @Override
    public void inject(DonateView donateView) {
        donateViewMembersInjector.injectMembers(donateView);
    }

    /**
     * Both module and mainActivityComponent are required; build() fails fast on whichever is
     * missing.
     */
    public static final class Builder {
        private DonateScreen.Module module;

        private MainActivityComponent mainActivityComponent;

        private Builder() {}

        public DonateScreen.Component build() {
            // The checks run in this order, so when both inputs are missing the exception names
            // the module.
            if (module == null) {
                throw new IllegalStateException(DonateScreen.Module.class.getCanonicalName() + " must be set");
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The builder is read only during construction. The module is read once at the
            // presenter-provider line, so setter calls after build() have no effect on this
            // instance.
            return new DaggerDonateScreen_Component(this);
        }

        /**
         * Calling it again replaces the earlier module. Only the last value before build() counts.
         */
        public Builder module(DonateScreen.Module module) {
            this.module = a.a.c_2.as(module);
            return this;
        }

        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = a.a.c_2.as(mainActivityComponent);
            return this;
        }
    }
}
