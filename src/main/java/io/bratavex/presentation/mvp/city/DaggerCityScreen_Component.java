/*
 * Assembles the dependency graph for the city screen from two inputs, a CityScreen.Module and a
 * parent MainActivityComponent. Every service, storage and helper object is re-exported by
 * forwarding to the parent on each request, with a null check, so nothing here caches those
 * objects. The only binding built locally is the CityPresenter, produced by the module factory and
 * memoised with DoubleCheck. It is passed, together with the city service, to the CityView
 * injector. Instances come from Builder, which needs both inputs before build, and the constructor
 * then wires every provider once through initialize.
 */
package io.bratavex.presentation.mvp.city;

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

public final class DaggerCityScreen_Component implements CityScreen.Component {

  /**
   * Each provider field below is assigned once, in initialize, and never reassigned. The
   * forwarding ones call the parent component again on every get.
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
   * Memoised presenter: the first get builds it through the module, and every later get returns
   * that same instance for the life of this component.
   */
  private Provider<CityPresenter> providesPresenterProvider;
  /**
   * Built from the memoised presenter provider, so every CityView injected by this component
   * receives the same presenter.
   */
  private MembersInjector<CityView> cityViewMembersInjector;

  /**
   * Private so that construction only happens through Builder.build, which has already checked
   * that both inputs are set.
   */
  private DaggerCityScreen_Component(Builder builder) {  
    assert builder != null;
    // Wiring happens inside the constructor, so a component is fully set up before any caller can
    // reach it.
    initialize(builder);
  }

  /**
   * Callers set module and mainActivityComponent on the returned builder, then call build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters only at the end: the presenter provider needs cityServiceProvider already
   * assigned, and the view injector needs the presenter provider. The forwarding factories do not
   * depend on one another.
   */
  private void initialize(final Builder builder) {  
    this.applicationContextProvider = new Factory<Context>() {
      // The parent reference is copied into each anonymous factory at construction, so calling a
      // builder setter again after build does not change a built component.
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Context get() {  
        // A parent that returns null surfaces here as a NullPointerException at lookup time rather
        // than later at the point of use. The same check repeats in every forwarding factory
        // below.
        return Preconditions.checkNotNull(
            mainActivityComponent.applicationContext(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public SharedPreferences get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.sharedPreferences(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.realmConfigurationProvider = new Factory<RealmConfiguration>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RealmConfiguration get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.realmConfiguration(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Realm is forwarded on each get, so if the parent hands out a new Realm per call, each lookup
    // through this component gets a new one too.
    this.realmProvider = new Factory<Realm>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Realm get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.realm(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.stationServiceProvider = new Factory<StationService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public StationService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.stationService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.pollingServiceProvider = new Factory<PollingService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public PollingService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.pollingService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.onBoardingServiceProvider = new Factory<OnBoardingService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public OnBoardingService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.onBoardingService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.locationServiceProvider = new Factory<LocationService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public LocationService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.locationService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This forwarding provider is also fed to the presenter factory and to the view injector, so
    // both obtain their CityService from the parent component.
    this.cityServiceProvider = new Factory<CityService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public CityService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.cityService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.memoryServiceProvider = new Factory<MemoryService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public MemoryService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.memoryService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.favoriteServiceProvider = new Factory<FavoriteService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public FavoriteService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.favoriteService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.alertServiceProvider = new Factory<AlertService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public AlertService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.alertService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchServiceProvider = new Factory<SearchService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public SearchService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.searchService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.tutorialServiceProvider = new Factory<TutorialService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public TutorialService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.tutorialService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.donationServiceProvider = new Factory<DonationService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public DonationService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.donationService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.updateServiceProvider = new Factory<UpdateService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public UpdateService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.updateService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appStateServiceProvider = new Factory<AppStateService>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public AppStateService get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.appStateService(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.moshiProvider = new Factory<Moshi>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public Moshi get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.moshi(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.rxPermissionProvider = new Factory<RxPermissions>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RxPermissions get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.rxPermission(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.reactiveBillingProvider = new Factory<ReactiveBilling>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public ReactiveBilling get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.reactiveBilling(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appStateProvider = new Factory<RxAppState>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public RxAppState get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.appState(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.devAccessPointProvider = new Factory<DevAccessPoint>() {
      private final MainActivityComponent mainActivityComponent = builder.mainActivityComponent;

      @Override
      public DevAccessPoint get() {  
        return Preconditions.checkNotNull(
            mainActivityComponent.devAccessPoint(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck.provider turns the unscoped module factory into a single-instance provider. For
    // example, when two views are injected in turn, providesPresenter runs only for the first, and
    // the second view receives that same presenter.
    this.providesPresenterProvider = DoubleCheck.provider(CityScreen_Module_ProvidesPresenterFactory.create(builder.module, cityServiceProvider));
    // Built after providesPresenterProvider has been assigned; if the order were swapped, the
    // injector would capture a null provider.
    this.cityViewMembersInjector = CityView_MembersInjector.create(providesPresenterProvider, cityServiceProvider);
  }

  /**
   * Each accessor below delegates to its provider, which asks the parent component again on every
   * call. Repeated calls return whatever the parent returns, with no caching in this class.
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
    // Returns a value from the same parent-backed provider that the presenter factory and view
    // injector use.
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
   * Sets the view's presenter and cityService. A null view makes the injector throw a
   * NullPointerException.
   */
  @Override
  public void inject(CityView view) {  
    // Uses the injector built in initialize; injecting several views reuses one presenter through
    // the memoised provider.
    cityViewMembersInjector.injectMembers(view);
  }

  /**
   * Collects the two required inputs. Setters reject null immediately, and build rejects any input
   * left unset.
   */
  public static final class Builder {
    private CityScreen.Module module;
    private MainActivityComponent mainActivityComponent;
  
    private Builder() {}
  
    public CityScreen.Component build() {  
      // module is checked before mainActivityComponent, so when neither is set, the error names
      // CityScreen.Module.
      if (module == null) {
        throw new IllegalStateException(CityScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        // For example, a builder given only module(...) fails here with a message naming
        // MainActivityComponent.
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Both inputs are known to be non-null at this point, so initialize can read them without
      // further checks.
      return new DaggerCityScreen_Component(this);
    }
  
    /**
     * Calling this again replaces the earlier module; only the value present when build runs is
     * used.
     */
    public Builder module(CityScreen.Module module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  
    /**
     * Returns this builder so that calls can be chained before build; a null argument fails here
     * rather than at build.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {  
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
