/*
 * Assembles the onboarding screen's dependencies on top of a MainActivityComponent. The Builder
 * takes a screen module and the parent component, and build() refuses to continue if either is
 * unset. The constructor then wires every provider exactly once in initialize(). Most providers
 * forward each get() to the matching parent accessor and reject a null result. The one binding
 * made here is the presenter: the module's factory builds it from four parent services, and
 * DoubleCheck wraps it so the component reuses one instance. inject() hands that cached presenter
 * provider to an OnBoardingView.
 */
package io.bratavex.presentation.mvp.onboarding;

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
 * Implements the onboarding screen's component contract: it injects OnBoardingView and exposes the
 * parent's services through accessors, each backed by one provider field set in initialize().
 */
public final class DaggerOnBoardingScreen_Component implements OnBoardingScreen.Component {
  /**
   * Built from providesPresenterProvider in initialize(), so every view injected through this
   * component draws from the same cached presenter provider.
   */
  private dagger.MembersInjector<OnBoardingView> onBoardingViewMembersInjector;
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
   * Wrapped by DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same object.
   */
  private Provider<OnBoardingPresenter> providesPresenterProvider;

  /**
   * Only build() reaches this constructor, after checking both inputs; the assert runs only when
   * JVM assertions are enabled.
   */
  private DaggerOnBoardingScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous Factory copies the parent component into its own final field when it is
    // created. get() calls the parent on every request without caching, and a null from the parent
    // becomes a NullPointerException carrying the given message.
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
    // The module factory calls providesPresenter on each get(); DoubleCheck turns that into
    // build-once behaviour. For example, two calls to inject() with different views both receive
    // the first presenter built.
    this.providesPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            OnBoardingScreen_Module_ProvidesPresenterFactory.create(
                builder.module,
                onBoardingServiceProvider,
                locationServiceProvider,
                stationServiceProvider,
                rxPermissionProvider));
    // Receives the cached provider rather than the raw factory, which is what keeps the presenter
    // shared across injected views.
    this.onBoardingViewMembersInjector =
        OnBoardingView_MembersInjector.create(providesPresenterProvider);
    // This provider and the ones after it are not used by the presenter; they back only the
    // accessor methods below, so their relative order does not matter.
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
  }

  /**
   * Delegates to the members injector, which throws NullPointerException for a null view before
   * anything is injected.
   */
  @Override
  public void inject(OnBoardingView view) {
    onBoardingViewMembersInjector.injectMembers(view);
  }

  /**
   * Each accessor below calls its provider's get() on every call. Nothing is cached in this
   * component, so the result is whatever the parent accessor returns at that time.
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
   * Uses the same provider object that was passed to the presenter factory, so both draw from the
   * parent's stationService().
   */
  @Override
  public StationService stationService() {
    return stationServiceProvider.get();
  }

  @Override
  public PollingService pollingService() {
    return pollingServiceProvider.get();
  }

  /**
   * Shares its provider with the presenter factory, just like the station, location and permission
   * accessors.
   */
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
    // Uses the same permission provider that was given to the presenter factory.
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
   * Collects the two required inputs. Each setter rejects null immediately, and calling a setter
   * twice keeps the last value.
   */
  public static final class Builder {
    private OnBoardingScreen.Module module;
    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    /**
     * The module is checked before the parent, so if both are missing the exception names only the
     * module type.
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
     * Supplies providesPresenter, which is the only use of the module in this component.
     */
    public Builder module(OnBoardingScreen.Module module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Every forwarding provider in initialize() reads from this parent.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
