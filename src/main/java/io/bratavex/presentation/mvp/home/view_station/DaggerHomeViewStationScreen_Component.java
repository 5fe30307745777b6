/*
 * Builds the object graph for the home view-station screen on top of a MainActivityComponent. A
 * Builder collects that parent component and a HomeViewStationScreen.Module, build checks that
 * both are present, and the constructor runs initialize to wire every provider. Most providers
 * simply forward to the matching MainActivityComponent method on each request and reject null, and
 * the component's own accessor methods just call those providers. The one object made here is the
 * HomeViewStationPresenter, built through the module from the realm, station, favorite and alert
 * providers and held once per component. inject hands that presenter provider to a
 * HomeViewStationView.
 */
package io.bratavex.presentation.mvp.home.view_station;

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
 * Each instance owns one presenter provider, so any view injected through the same instance draws
 * the same presenter from it, while a separately built component makes its own.
 */
public final class DaggerHomeViewStationScreen_Component implements HomeViewStationScreen.Component {
  /**
   * Forwarding providers like this one hold no value of their own; each get goes back to the
   * parent component, so callers here see whatever instance policy that component has.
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

  private Provider<com.github.lukaspili.reactivebilling.ReactiveBilling> reactiveBillingProvider;

  private Provider<RxAppState> appStateProvider;

  private Provider<DevAccessPoint> devAccessPointProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first get builds the presenter and every later
   * get on this instance returns that same object.
   */
  private Provider<HomeViewStationPresenter> providesPresenterProvider;

  /**
   * Created last in initialize because it captures the presenter provider reference at the moment
   * it is created.
   */
  private dagger.MembersInjector<HomeViewStationView> homeViewStationViewMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already refused a missing module
   * or parent component; the assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerHomeViewStationScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point for building a component: set module and mainActivityComponent, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory call receives the field values as they stand at that
   * moment. The four providers the presenter needs must therefore be assigned before
   * providesPresenterProvider, and that provider before the members injector; moving them later
   * would pass null references in.
   */
  private void initialize(final Builder builder) {

    // Each forwarding Factory copies the parent component reference into its own field when it is
    // created. On every get it calls the parent method and throws NullPointerException with the
    // message below if that method returns null; nothing is cached here.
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

    // Not an input to the presenter; like every provider here except realm, station, favorite and
    // alert, it is read only by its accessor method.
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

    // One of the four inputs to the presenter; because it is not cached, each get is a new call to
    // mainActivityComponent.realm().
    this.realmProvider =
        new Factory<Realm>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Realm get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Second presenter input, after realm and before favorite and alert, matching the argument
    // order of the module factory.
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

    // DoubleCheck.provider makes the presenter lazy and single per component: nothing is built
    // until the first get, which calls the module factory once and stores the result, and later
    // gets, including concurrent ones, return that stored presenter. For example, two views
    // injected from this instance both receive the presenter made on the first request.
    this.providesPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            HomeViewStationScreen_Module_ProvidesPresenterFactory.create(
                builder.module,
                realmProvider,
                stationServiceProvider,
                favoriteServiceProvider,
                alertServiceProvider));

    // Receives the cached provider rather than a presenter, so the presenter is still built only
    // when something asks for it.
    this.homeViewStationViewMembersInjector =
        HomeViewStationView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Each accessor returns a fresh get from its provider, so for the forwarding ones every call
   * reaches the parent component and throws if the parent returns null.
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
   * Passes the view to the members injector, which rejects a null view with NullPointerException
   * and gives the view the shared presenter provider.
   */
  @Override
  public void inject(HomeViewStationView view) {
    homeViewStationViewMembersInjector.injectMembers(view);
  }

  /**
   * Collects the two required inputs; both setters refuse null at once and build refuses an unset
   * one, so a component never starts with either missing.
   */
  public static final class Builder {
    private HomeViewStationScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both are unset the message names the module; on success the
     * Builder itself goes to the constructor, whose initialize reads both fields.
     */
    public HomeViewStationScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(
            HomeViewStationScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeViewStationScreen_Component(this);
    }

    /**
     * Returns this so calls can be chained; calling it again replaces the earlier module before
     * build.
     */
    public Builder module(HomeViewStationScreen.Module module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Likewise chained; the reference stored here is the one every forwarding Factory copies
     * during initialize.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
