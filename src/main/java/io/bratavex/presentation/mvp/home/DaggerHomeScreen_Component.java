/*
 * Builds the home screen's dependency graph on top of a MainActivityComponent. Every binding
 * except the presenter is a pass-through Factory that asks the parent component again on each
 * get() and rejects a null answer. The HomePresenter binding combines eight of those pass-through
 * providers with HomeScreen.Module and is wrapped so it is created once per component instance.
 * Callers obtain a Builder, set both the module and the parent component, then call build(). The
 * constructor runs initialize() once, and after that the component methods and inject(HomeView)
 * only read the provider fields it filled in.
 */
package io.bratavex.presentation.mvp.home;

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

/**
 * Every accessor method returns whatever its provider field yields; the fields are assigned only
 * in initialize(), which only the constructor calls, so they never change after construction.
 */
public final class DaggerHomeScreen_Component implements HomeScreen.Component {
  /**
   * Each provider field below, up to devAccessPointProvider, forwards to the MainActivityComponent
   * method whose name is the field name without Provider. None of them caches, so repeated get()
   * calls reach the parent each time.
   */
  private Provider<Realm> realmProvider;

  private Provider<RealmConfiguration> realmConfigurationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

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

  private Provider<com.github.lukaspili.reactivebilling.ReactiveBilling> reactiveBillingProvider;

  private Provider<RxAppState> appStateProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<DevAccessPoint> devAccessPointProvider;

  /**
   * Memoized by DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  private Provider<HomePresenter> providesPresenterProvider;

  /**
   * Built on providesPresenterProvider, so each HomeView injected through this component receives
   * the same presenter that presenter() returns.
   */
  private dagger.MembersInjector<HomeView> homeViewMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already checked that both builder
   * inputs are set. The assert is evaluated only when Java assertions are enabled.
   */
  private DaggerHomeScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The presenter provider is built after the pass-through
   * providers because its factory stores the current values of the eight provider fields it
   * receives; building it earlier would hand it nulls. The members injector in turn needs the
   * finished presenter provider, so it comes last.
   */
  private void initialize(final Builder builder) {
    // The same anonymous Factory shape repeats for each parent binding: read
    // builder.mainActivityComponent once when the factory is created, then delegate to it on every
    // get().
    this.realmProvider =
        new Factory<Realm>() {
          // Copied out of the builder when the factory is created, so later setter calls on the
          // same Builder do not change which parent this factory uses.
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Realm get() {
            // checkNotNull throws a NullPointerException carrying this message if the parent
            // returns null, so a null binding fails at this get() instead of at a later use site.
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.realmConfigurationProvider =
        new Factory<RealmConfiguration>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public RealmConfiguration get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.realmConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SharedPreferences get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.stationServiceProvider =
        new Factory<StationService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public StationService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.stationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.pollingServiceProvider =
        new Factory<PollingService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public PollingService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.pollingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.onBoardingServiceProvider =
        new Factory<OnBoardingService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public OnBoardingService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.onBoardingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationServiceProvider =
        new Factory<LocationService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public LocationService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.locationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cityServiceProvider =
        new Factory<CityService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public CityService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.cityService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.memoryServiceProvider =
        new Factory<MemoryService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public MemoryService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.memoryService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.favoriteServiceProvider =
        new Factory<FavoriteService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public FavoriteService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.favoriteService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.alertServiceProvider =
        new Factory<AlertService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public AlertService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.alertService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.searchServiceProvider =
        new Factory<SearchService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SearchService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.searchService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.tutorialServiceProvider =
        new Factory<TutorialService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public TutorialService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.tutorialService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.donationServiceProvider =
        new Factory<DonationService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public DonationService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.donationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.updateServiceProvider =
        new Factory<UpdateService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public UpdateService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.updateService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appStateServiceProvider =
        new Factory<AppStateService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public AppStateService get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.appStateService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.moshiProvider =
        new Factory<Moshi>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Moshi get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.moshi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.rxPermissionProvider =
        new Factory<com.tbruyelle.rxpermissions.RxPermissions>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public com.tbruyelle.rxpermissions.RxPermissions get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.rxPermission(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reactiveBillingProvider =
        new Factory<com.github.lukaspili.reactivebilling.ReactiveBilling>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public com.github.lukaspili.reactivebilling.ReactiveBilling get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.reactiveBilling(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appStateProvider =
        new Factory<RxAppState>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public RxAppState get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.appState(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationContextProvider =
        new Factory<Context>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Context get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.devAccessPointProvider =
        new Factory<DevAccessPoint>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public DevAccessPoint get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.devAccessPoint(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Of the parent bindings, only realm, station, polling, location, city, memory, tutorial and
    // rxPermission feed the presenter, together with the module taken from the builder. The
    // remaining parent bindings are reachable only through the accessor methods below.
    this.providesPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            HomeScreen_Module_ProvidesPresenterFactory.create(
                builder.module,
                realmProvider,
                stationServiceProvider,
                pollingServiceProvider,
                locationServiceProvider,
                cityServiceProvider,
                memoryServiceProvider,
                tutorialServiceProvider,
                rxPermissionProvider));

    // Created after providesPresenterProvider has been assigned, since create() receives that
    // field's value at this moment.
    this.homeViewMembersInjector = HomeView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Accessors from here on call get() on the matching provider. Each call goes back to the parent
   * component, so whether two calls return the same object depends on the parent.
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
   * Goes through the DoubleCheck.provider wrapper, not the bare factory.
   */
  @Override
  public HomePresenter presenter() {
    // A call before any inject() builds the presenter, and a later inject() receives that same
    // object; the reverse order behaves the same way.
    return providesPresenterProvider.get();
  }

  @Override
  public void inject(HomeView view) {
    // Assigns the component's single presenter to the view's presenter field; a null view makes
    // the injector throw a NullPointerException.
    homeViewMembersInjector.injectMembers(view);
  }

  /**
   * Collects the two required inputs; both setters return the builder so calls can be chained
   * before build().
   */
  public static final class Builder {
    /**
     * Required by build(); handed to the presenter factory, which calls its providesPresenter
     * method.
     */
    private HomeScreen.Module module;

    /**
     * Required by build(); every pass-through factory delegates to this parent component.
     */
    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Validates before constructing. A missing module is reported first, then a missing parent
     * component, each as an IllegalStateException naming the unset class. Example: setting only
     * mainActivityComponent fails with the module's canonical name followed by must be set.
     */
    public HomeScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(HomeScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize() reads its module and parent component fields
      // directly, and each build() makes an independent component with its own presenter.
      return new DaggerHomeScreen_Component(this);
    }

    /**
     * Rejects null right away with a NullPointerException; calling it again replaces the earlier
     * module.
     */
    public Builder module(HomeScreen.Module module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as module(); the last value set is the one captured by build().
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
