/*
 * Builds the dependency graph for the home error view on top of a parent main-activity component,
 * which must be supplied together with a HomeErrorScreen.Module through the nested Builder. Each
 * service, storage and library object the parent exposes is re-exposed here through a provider
 * that forwards to the parent on every call, so this component stores none of those objects
 * itself. The only object it creates is the presenter, which the module builds from the station
 * service and which is cached so that one component hands out one presenter. initialize runs
 * inside the constructor, so every provider is wired before the instance is returned, and inject
 * then passes the cached presenter provider into a view.
 */
package io.bratavex.presentation.mvp.home.error;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import com.jenzz.appstate.RxAppState;
import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.squareup.moshi.Moshi;
import com.tbruyelle.rxpermissions.RxPermissions;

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
 * Each accessor below only calls get() on the matching provider field, so how long a returned
 * object lives is decided by the parent's binding or, for the presenter, by the DoubleCheck
 * wrapper.
 */
public final class DaggerHomeErrorScreen_Component implements HomeErrorScreen.Component {
  /**
   * The fields from here through devAccessPointProvider are forwarding providers assigned once in
   * initialize; none is final, but nothing reassigns them after construction.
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

  private Provider<RxPermissions> rxPermissionProvider;

  private Provider<ReactiveBilling> reactiveBillingProvider;

  private Provider<RxAppState> appStateProvider;

  private Provider<DevAccessPoint> devAccessPointProvider;

  /**
   * Wraps the module's presenter factory in DoubleCheck, so the first get() calls
   * module.providesPresenter once and later calls on this component return that same presenter;
   * each component instance keeps its own cached presenter.
   */
  private Provider<HomeErrorPresenter> providesPresenterProvider;

  /**
   * Built from providesPresenterProvider, so it has to be assigned after that field; inject uses
   * nothing else.
   */
  private MembersInjector<HomeErrorView> homeErrorViewMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which passes itself after checking both inputs;
   * the assert therefore cannot fire on that path and is evaluated only when assertions are
   * enabled.
   */
  private DaggerHomeErrorScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts with neither the module nor the parent set; both setters must be called before build,
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each forwarding factory copies builder.mainActivityComponent into its own final field at this
   * moment, so a later change to the builder does not reach an already built component. The
   * assignments are ordered so that each provider exists before anything captures it:
   * stationServiceProvider before the presenter factory, and the presenter provider before the
   * members injector. If those lines were reordered, create would receive a null provider, which
   * the factory's assert catches only with assertions on; otherwise the first get() fails with a
   * NullPointerException.
   */
  private void initialize(final Builder builder) {

    // A plain Factory with no caching: each get() asks the parent again, so whether the same
    // Context comes back depends on the parent's binding. The same holds for every forwarding
    // factory below.
    this.applicationContextProvider =
        new Factory<Context>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Context get() {
            // A null from the parent becomes a NullPointerException with this message at the
            // moment of the call, not at build time; the same check guards every forwarding
            // factory.
            return Preconditions.checkNotNull(
                mainActivityComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
                mainActivityComponent.realmConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Because nothing is cached here, each realm() call goes back to the parent's realm() method.
    // Whether a new Realm instance comes back each time, and who closes it, is decided by the
    // parent's binding.
    this.realmProvider =
        new Factory<Realm>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Realm get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.stationServiceProvider =
        new Factory<StationService>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public StationService get() {
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
                mainActivityComponent.moshi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.rxPermissionProvider =
        new Factory<RxPermissions>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public RxPermissions get() {
            return Preconditions.checkNotNull(
                mainActivityComponent.rxPermission(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reactiveBillingProvider =
        new Factory<ReactiveBilling>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public ReactiveBilling get() {
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
                mainActivityComponent.devAccessPoint(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter needs only the station service; the builder's module supplies the factory
    // method. DoubleCheck memoizes the result under a lock, so concurrent first calls still
    // produce a single presenter.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            HomeErrorScreen_Module_ProvidesPresenterFactory.create(
                builder.module, stationServiceProvider));

    // The view injector gets the cached provider rather than a presenter, so building the
    // component creates no presenter; creation waits until get() is first called on that provider.
    this.homeErrorViewMembersInjector =
        HomeErrorView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Like every accessor here, this returns what the parent returns for this call, with a
   * NullPointerException if the parent yields null.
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

  /**
   * Draws from the same provider the presenter factory uses, but the presenter receives its
   * station service only once, when it is first built.
   */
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
  public RxPermissions rxPermission() {
    return rxPermissionProvider.get();
  }

  @Override
  public ReactiveBilling reactiveBilling() {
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
   * Delegates straight to the members injector, which throws NullPointerException for a null view.
   * Every view injected through this component is handed the same cached presenter provider.
   */
  @Override
  public void inject(HomeErrorView view) {
    homeErrorViewMembersInjector.injectMembers(view);
  }

  /**
   * Collects the two required inputs. build can be called more than once, and each call makes a
   * new component with its own presenter cache that shares the same module and parent.
   */
  public static final class Builder {
    /**
     * Required: build throws IllegalStateException if module(...) was never called.
     */
    private HomeErrorScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both inputs are missing the exception names
     * HomeErrorScreen.Module; the constructor runs only after both checks pass.
     */
    public HomeErrorScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(
            HomeErrorScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeErrorScreen_Component(this);
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build; calling it
     * again replaces the earlier module.
     */
    public Builder module(HomeErrorScreen.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Applies the same null rejection. The parent given here is the one every forwarding factory
     * reads from once build runs.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
