/*
 * Builds the search screen's dependency graph on top of a parent MainActivityComponent. The
 * Builder collects a SearchScreen.Module and the parent component, and build() refuses to continue
 * while either is absent. The constructor then runs initialize once, creating one provider per
 * exposed binding. Every provider except the presenter's forwards each get() to the matching
 * parent method with no caching here. The presenter provider is wrapped in DoubleCheck, so one
 * SearchPresenter, made from the module plus the search and location services, is shared by all
 * later accessor calls and by every SearchView passed to inject.
 */
package io.bratavex.presentation.mvp.search;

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
 * Each accessor of SearchScreen.Component is answered by calling get() on a field provider. Code
 * that holds only this component can therefore still reach the parent's services through it.
 */
public final class DaggerSearchScreen_Component implements SearchScreen.Component {
  /**
   * The provider fields from here through devAccessPointProvider are assigned in initialize, not
   * at declaration. Each one forwards to the parent component method of the same name.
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
   * This is the only memoized provider in the class. Its first get() creates the presenter, and
   * every later get() returns that same instance for the life of this component.
   */
  private Provider<SearchPresenter> providesPresenterProvider;

  /**
   * This injector holds providesPresenterProvider itself, not a presenter, so views injected at
   * different times share the single memoized presenter.
   */
  private dagger.MembersInjector<SearchView> searchViewMembersInjector;

  /**
   * This constructor is reachable only through Builder.build, which has already checked both
   * inputs for null. The assert is only evaluated when assertions are enabled.
   */
  private DaggerSearchScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. searchServiceProvider and locationServiceProvider must be set
   * before the presenter factory reads them, and providesPresenterProvider before the injector
   * reads it. Moving either step earlier would pass a null field into the factory or the injector.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.mainActivityComponent into its own final field when it
    // is created. If the Builder is reused and given another parent after build(), this component
    // keeps the parent it was built with.
    this.applicationContextProvider =
        new Factory<Context>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Context get() {
            // checkNotNull turns a null from the parent into a NullPointerException carrying this
            // message. Because nothing is cached here, every get() reaches the parent again.
            // Whether the same instance comes back therefore depends on the parent's own scoping.
            return dagger.internal.Preconditions.checkNotNull(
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
    // The factory receives the module and the two service providers, not resolved services.
    // DoubleCheck caches the first presenter the factory yields, so repeated calls never build a
    // second one.
    this.providesPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SearchScreen_Module_ProvidesPresenterFactory.create(
                builder.module, searchServiceProvider, locationServiceProvider));
    // This must run after providesPresenterProvider is assigned. Otherwise the injector would
    // capture null and fail on the first inject call.
    this.searchViewMembersInjector = SearchView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Like every pass-through accessor that follows, this calls get() on its provider and so reaches
   * the parent component on each call. A null from the parent surfaces here as a
   * NullPointerException.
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

  /**
   * searchServiceProvider is also one of the inputs to the presenter factory. The presenter,
   * however, keeps whatever instance it received when it was first built.
   */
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
   * The first inject call, or the first get() on the presenter provider, is what creates the
   * presenter. A null view is rejected by the injector with a NullPointerException.
   */
  @Override
  public void inject(SearchView searchView) {
    searchViewMembersInjector.injectMembers(searchView);
  }

  /**
   * Both module(...) and mainActivityComponent(...) must be called before build(). Each setter
   * returns the Builder so calls can be chained, and calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private SearchScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module is checked first. For example, if neither input was set, the exception names only
     * io.bratavex.presentation.mvp.search.SearchScreen.Module, and a second attempt then reports
     * the missing parent component.
     */
    public SearchScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(
            SearchScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads builder.module and builder.mainActivityComponent during
      // construction, so the values present at this moment are the ones it uses.
      return new DaggerSearchScreen_Component(this);
    }

    public Builder module(SearchScreen.Module module) {
      // checkNotNull throws a NullPointerException right at the setter. A null module is therefore
      // caught where it is passed in, instead of later as an IllegalStateException from build().
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      // A null parent is rejected here the same way, before build() can see it.
      this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
