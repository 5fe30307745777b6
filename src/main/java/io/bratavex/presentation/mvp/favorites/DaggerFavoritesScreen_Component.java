/*
 * Assembles the objects for the favorites screen from two inputs, a FavoritesScreen.Module and a
 * parent MainActivityComponent, and Builder.build requires both. Twenty-two providers pass each
 * request on to the matching parent method and reject a null result; the component's accessor
 * methods call these providers directly. Only the presenter provider combines them: it feeds four
 * of the forwarded services into the module's presenter method and is wrapped so that one
 * presenter is built per component. inject gives that presenter provider to the view's members
 * injector, so presenters reach a FavoritesView through this single cached instance.
 */
package io.bratavex.presentation.mvp.favorites;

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
 * Instances come only from Builder because the constructor is private, and every provider field is
 * assigned once in initialize and never reassigned afterwards.
 */
public final class DaggerFavoritesScreen_Component implements FavoritesScreen.Component {
  /**
   * Each forwarding provider holds nothing but its captured parent, and every get() calls the
   * parent again, so this component adds no caching for these objects.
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
   * This is the one provider that keeps state: DoubleCheck stores the first FavoritesPresenter it
   * gets and returns that same object on every later call for the life of this component.
   */
  private Provider<FavoritesPresenter> providesPresenterProvider;

  /**
   * Built from providesPresenterProvider, so it has to be created after that field is assigned.
   */
  private MembersInjector<FavoritesView> favoritesViewMembersInjector;

  /**
   * Reached only from Builder.build, which has already checked both inputs, so initialize can read
   * them without further null checks.
   */
  private DaggerFavoritesScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because the presenter factory receives the polling, favorite, city and
   * tutorial provider fields as values at the moment it is built. If that step moved above their
   * assignments, it would capture nulls and fail, either at the factory's assertions when they are
   * enabled or on the first get(). The members injector likewise needs providesPresenterProvider
   * to be set first.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.mainActivityComponent into its own final field when it
    // is created, so it keeps that parent after initialize returns. Each get() calls the parent
    // again and throws NullPointerException with this message if the parent returns null.
    this.applicationContextProvider = new Factory<Context>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.applicationContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.realmConfigurationProvider = new Factory<RealmConfiguration>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RealmConfiguration get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.realmConfiguration(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Nothing here caches the Realm, so whether callers of realm() share one Realm or get a new
    // one on each call depends entirely on the parent.
    this.realmProvider = new Factory<Realm>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Realm get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.realm(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.stationServiceProvider = new Factory<StationService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public StationService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.stationService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.pollingServiceProvider = new Factory<PollingService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public PollingService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.pollingService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.onBoardingServiceProvider = new Factory<OnBoardingService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public OnBoardingService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.onBoardingService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.locationServiceProvider = new Factory<LocationService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public LocationService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.locationService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.cityServiceProvider = new Factory<CityService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public CityService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.cityService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.memoryServiceProvider = new Factory<MemoryService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public MemoryService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.memoryService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.favoriteServiceProvider = new Factory<FavoriteService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public FavoriteService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.favoriteService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.alertServiceProvider = new Factory<AlertService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public AlertService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.alertService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.searchServiceProvider = new Factory<SearchService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public SearchService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.searchService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.tutorialServiceProvider = new Factory<TutorialService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public TutorialService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.tutorialService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.donationServiceProvider = new Factory<DonationService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public DonationService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.donationService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.updateServiceProvider = new Factory<UpdateService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public UpdateService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.updateService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appStateServiceProvider = new Factory<AppStateService>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public AppStateService get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.appStateService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.moshiProvider = new Factory<Moshi>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Moshi get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.moshi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.rxPermissionProvider = new Factory<RxPermissions>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RxPermissions get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.rxPermission(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.reactiveBillingProvider = new Factory<ReactiveBilling>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public ReactiveBilling get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.reactiveBilling(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appStateProvider = new Factory<RxAppState>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RxAppState get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.appState(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.devAccessPointProvider = new Factory<DevAccessPoint>() {
      private final io.bratavex.android.main_activity.MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public DevAccessPoint get() {
        return Preconditions.checkNotNull(
            mainActivityComponent.devAccessPoint(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only these four parent services reach the presenter, in the positional order the module
    // method expects: polling, favorite, city, tutorial. Passing providers rather than instances
    // delays the parent calls until the presenter is first requested. After that, DoubleCheck
    // returns the stored presenter, so this path does not fetch the four services again.
    this.providesPresenterProvider = DoubleCheck.provider(FavoritesScreen_Module_ProvidesPresenterFactory.create(
            builder.module,
            pollingServiceProvider,
            favoriteServiceProvider,
            cityServiceProvider,
            tutorialServiceProvider));

    // The injector holds the cached provider, so any presenter it gets through that provider is
    // the single instance kept by DoubleCheck.
    this.favoritesViewMembersInjector = FavoritesView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * The accessors below expose the parent's objects under the same method names. Each call goes
   * straight to its forwarding provider, so the parent call and the null check run again every
   * time.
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
   * For example, inject(view) passes the view to FavoritesView_MembersInjector.injectMembers,
   * which hands providesPresenterProvider to injectPresenter. The first get() on that provider
   * calls the module with pollingService(), favoriteService(), cityService() and tutorialService()
   * from the parent, and later calls return the stored presenter. A null view throws
   * NullPointerException.
   */
  @Override
  public void inject(FavoritesView favoritesView) {
    favoritesViewMembersInjector.injectMembers(favoritesView);
  }

  /**
   * Collects the two inputs. Each setter rejects null at once with NullPointerException, so the
   * checks in build only catch a setter that was never called.
   */
  public static final class Builder {
    private FavoritesScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * Example: builder().module(m).build() without a parent throws IllegalStateException naming
     * MainActivityComponent. The module is checked first, so when both are missing the message
     * names FavoritesScreen.Module.
     */
    public FavoritesScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(FavoritesScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoritesScreen_Component(this);
    }

    /**
     * Returns this builder for chaining. Calling it again replaces the earlier module, and
     * initialize reads whichever value is present when build runs.
     */
    public Builder module(FavoritesScreen.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Follows the same rules as module: the value must be non-null, a later call replaces it, and
     * the builder is returned. This parent supplies all twenty-two forwarded objects.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
