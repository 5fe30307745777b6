/*
 * Exposes the main activity's bindings by delegating to a parent AppComponent. Each binding is a
 * small Factory whose get() calls the matching parent accessor and rejects a null result. Nothing
 * is cached here, so every get() asks the parent again. When the parent is a DaggerAppComponent,
 * its DoubleCheck providers return the same instance each time. The Builder requires the parent
 * before build(). inject(MainActivity) fills the activity's fields from four of these forwarding
 * providers.
 */
package io.bratavex.android.main_activity;

import dagger.MembersInjector;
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
import io.bratavex.android.app.AppComponent;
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
 * Every accessor here reaches an instance only through the parent component, so their lifetimes
 * and sharing are those the parent gives.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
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
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees a non-null parent component.
   */
  private DaggerMainActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.appComponent into its own final field when created, so
   * it keeps that parent even if the builder changes afterwards.
   */
  private void initialize(final Builder builder) {  
    // Unlike the parent's providers, these factories are not wrapped in DoubleCheck, so they add
    // no caching of their own.
    this.applicationContextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public Context get() {  
        // If the parent returns null, checkNotNull throws a NullPointerException with this message
        // instead of passing null on. For example, a parent whose applicationContext() returns
        // null makes every call to applicationContext() here fail at once.
        return Preconditions.checkNotNull(appComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public SharedPreferences get() {  
        return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.realmConfigurationProvider = new Factory<RealmConfiguration>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public RealmConfiguration get() {  
        return Preconditions.checkNotNull(appComponent.realmConfiguration(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Forwards to the parent's realm(), so the thread that first opened the parent's Realm limits
    // where this one may be used.
    this.realmProvider = new Factory<Realm>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public Realm get() {  
        return Preconditions.checkNotNull(appComponent.realm(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.stationServiceProvider = new Factory<StationService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public StationService get() {  
        return Preconditions.checkNotNull(appComponent.stationService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // PollingService and the other services are only looked up here. The parent has already wired
    // their dependencies.
    this.pollingServiceProvider = new Factory<PollingService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public PollingService get() {  
        return Preconditions.checkNotNull(appComponent.pollingService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.onBoardingServiceProvider = new Factory<OnBoardingService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public OnBoardingService get() {  
        return Preconditions.checkNotNull(appComponent.onBoardingService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.locationServiceProvider = new Factory<LocationService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public LocationService get() {  
        return Preconditions.checkNotNull(appComponent.locationService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cityServiceProvider = new Factory<CityService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public CityService get() {  
        return Preconditions.checkNotNull(appComponent.cityService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.memoryServiceProvider = new Factory<MemoryService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public MemoryService get() {  
        return Preconditions.checkNotNull(appComponent.memoryService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.favoriteServiceProvider = new Factory<FavoriteService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public FavoriteService get() {  
        return Preconditions.checkNotNull(appComponent.favoriteService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.alertServiceProvider = new Factory<AlertService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public AlertService get() {  
        return Preconditions.checkNotNull(appComponent.alertService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchServiceProvider = new Factory<SearchService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public SearchService get() {  
        return Preconditions.checkNotNull(appComponent.searchService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.tutorialServiceProvider = new Factory<TutorialService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public TutorialService get() {  
        return Preconditions.checkNotNull(appComponent.tutorialService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.donationServiceProvider = new Factory<DonationService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public DonationService get() {  
        return Preconditions.checkNotNull(appComponent.donationService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.updateServiceProvider = new Factory<UpdateService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public UpdateService get() {  
        return Preconditions.checkNotNull(appComponent.updateService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // AppStateService is a service type in this codebase. RxAppState is a separate library type
    // exposed through appState() below.
    this.appStateServiceProvider = new Factory<AppStateService>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public AppStateService get() {  
        return Preconditions.checkNotNull(appComponent.appStateService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Returns whatever Moshi the parent holds. With a DaggerAppComponent parent, this is the same
    // instance Retrofit uses.
    this.moshiProvider = new Factory<Moshi>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public Moshi get() {  
        return Preconditions.checkNotNull(appComponent.moshi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.rxPermissionProvider = new Factory<RxPermissions>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public RxPermissions get() {  
        return Preconditions.checkNotNull(appComponent.rxPermission(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.reactiveBillingProvider = new Factory<ReactiveBilling>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public ReactiveBilling get() {  
        return Preconditions.checkNotNull(appComponent.reactiveBilling(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appStateProvider = new Factory<RxAppState>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public RxAppState get() {  
        return Preconditions.checkNotNull(appComponent.appState(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This provider feeds both devAccessPoint() and the members injector, so both see the parent's
    // instance.
    this.devAccessPointProvider = new Factory<DevAccessPoint>() {
      private final AppComponent appComponent = builder.appComponent;
  
      @Override
      public DevAccessPoint get() {  
        return Preconditions.checkNotNull(appComponent.devAccessPoint(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Only onboarding, dev access point, update and app state service providers are injected into
    // MainActivity. The remaining providers are reachable only through the accessors below.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(onBoardingServiceProvider, devAccessPointProvider, updateServiceProvider, appStateServiceProvider);
  }

  /**
   * Each accessor calls its forwarding Factory, so every call makes a fresh parent call and null
   * check rather than reading a stored value.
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

  /**
   * Each call goes to the parent's realm() and passes through the null check in the forwarding
   * factory.
   */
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
   * Writes the four injected fields of the given activity. The activity must call this before
   * reading those fields, and each field is filled by a parent lookup made at injection time.
   */
  @Override
  public void inject(MainActivity activity) {  
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the parent component until build(). There is no default, because every binding here
   * delegates to it.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming AppComponent when no parent was set, so a component can
     * never be built with nothing to forward to.
     */
    public MainActivityComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // Rejects a null parent at once with a NullPointerException. A later call replaces the
      // earlier parent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
