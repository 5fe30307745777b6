package io.bratavex.presentation.mvp.onboarding;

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
 * Screen-level component for onboarding. Everything except the presenter is taken from the
 * MainActivityComponent passed to the builder. The presenter is built from the module plus four of
 * those parent services.
 */
public final class DaggerOnBoardingScreen_Component implements OnBoardingScreen.Component {
  private a.a_2<OnBoardingView> onBoardingViewMembersInjector;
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
  private a_2<UpdateService> databaseServiceProvider;
  private a_2<AppStateService> appStateServiceProvider;
  private a_2<Moshi> moshiProvider;
  private a_2<com.tbruyelle.rxpermissions.c_2> rxPermissionProvider;
  private a_2<com.github.lukaspili.reactivebilling.c_2> reactiveBillingProvider;
  private a_2<c_2> appStateProvider;
  private a_2<DevAccessPoint> devAccessPointProvider;
  private a_2<OnBoardingPresenter> providesPresenterProvider;

  /**
   * Only build() calls this, after it has checked that module and mainActivityComponent are both
   * set. The assert runs only when JVM assertions are enabled.
   */
  private DaggerOnBoardingScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to get an instance. Set both module and mainActivityComponent before calling
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters only for providesPresenterProvider and onBoardingViewMembersInjector.
   * Both read fields assigned above them. Moving either one earlier would hand it a null provider.
   */
  private void initialize(final Builder builder) {

    // Each of these anonymous providers copies builder.mainActivityComponent into its own field
    // when it is created. It then asks the parent again on every get(), so nothing is cached at
    // this level.
    this.onBoardingServiceProvider =
        new b_2<OnBoardingService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public OnBoardingService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.onBoardingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.locationServiceProvider =
        new b_2<LocationService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public LocationService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.locationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.stationServiceProvider =
        new b_2<StationService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public StationService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.stationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.rxPermissionProvider =
        new b_2<com.tbruyelle.rxpermissions.c_2>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public com.tbruyelle.rxpermissions.c_2 get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.rxPermission(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Needs the onBoarding, location, station and rxPermission providers, so it must stay below
    // their assignments. The argument order must match the factory's create() parameters.
    this.providesPresenterProvider =
        a.a.a_2.a(
            OnBoardingScreen_Module_ProvidesPresenterFactory.create(
                builder.module,
                onBoardingServiceProvider,
                locationServiceProvider,
                stationServiceProvider,
                rxPermissionProvider));
    // Must follow providesPresenterProvider, which it receives as its only argument.
    this.onBoardingViewMembersInjector =
        OnBoardingView_MembersInjector.create(providesPresenterProvider);
    // These providers do not feed the presenter. They exist only so the accessor methods below can
    // expose parent bindings to anything built on this component.
    this.applicationContextProvider =
        new b_2<Context>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public Context get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.applicationContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.sharedPreferencesProvider =
        new b_2<SharedPreferences>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public SharedPreferences get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.realmConfigurationProvider =
        new b_2<s>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public s get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.realmConfiguration(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.realmProvider =
        new b_2<o>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public o get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.realm(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.pollingServiceProvider =
        new b_2<PollingService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public PollingService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.pollingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.cityServiceProvider =
        new b_2<CityService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public CityService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.cityService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.memoryServiceProvider =
        new b_2<MemoryService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public MemoryService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.memoryService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.favoriteServiceProvider =
        new b_2<FavoriteService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public FavoriteService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.favoriteService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.alertServiceProvider =
        new b_2<AlertService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public AlertService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.alertService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.searchServiceProvider =
        new b_2<SearchService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public SearchService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.searchService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.tutorialServiceProvider =
        new b_2<TutorialService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public TutorialService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.tutorialService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.donationServiceProvider =
        new b_2<DonationService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public DonationService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.donationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The field and parent method are named databaseService, but the type served is UpdateService.
    // Keep the name and the type paired as they are.
    this.databaseServiceProvider =
        new b_2<UpdateService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public UpdateService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.databaseService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appStateServiceProvider =
        new b_2<AppStateService>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public AppStateService get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.appStateService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.moshiProvider =
        new b_2<Moshi>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public Moshi get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.moshi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.reactiveBillingProvider =
        new b_2<com.github.lukaspili.reactivebilling.c_2>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public com.github.lukaspili.reactivebilling.c_2 get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.reactiveBilling(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appStateProvider =
        new b_2<c_2>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public c_2 get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.appState(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.devAccessPointProvider =
        new b_2<DevAccessPoint>() {
          private final MainActivityComponent mainActivityComponent =
          builder.mainActivityComponent;

          @Override
          public DevAccessPoint get() {
            return a.a.c_2.checkNotNull(
                mainActivityComponent.devAccessPoint(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  /**
   * Delegates to the members injector, which rejects a null view with a NullPointerException.
   */
  @Override
  public void inject(OnBoardingView view) {
    onBoardingViewMembersInjector.injectMembers(view);
  }

  /**
   * Each accessor below calls its provider's get(), which goes back to the parent component on
   * every call.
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
   * Holds the two required inputs until build(). Setters may be called in any order and again to
   * replace a value. Only the values present at build() time are used.
   */
  public static final class Builder {
    private OnBoardingScreen.Module module;
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    /**
     * Module is checked before mainActivityComponent. When both are missing, the exception names
     * only the module.
     */
    public OnBoardingScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(
            OnBoardingScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingScreen_Component(this);
    }

    /**
     * Returns this so calls can be chained before build().
     */
    public Builder module(OnBoardingScreen.Module module) {
      this.module = a.a.c_2.as(module);
      return this;
    }

    /**
     * The component read here is captured by every parent-backed provider when the component is
     * built.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = a.a.c_2.as(mainActivityComponent);
      return this;
    }
  }
}
