/*
 * Assembles an EmptyScreen.Component from a MainActivityComponent parent and an
 * EmptyScreen.Module, both of which must be supplied through the Builder before build(). Each
 * dependency the parent exposes is re-exposed through a Factory that calls the parent's matching
 * method on every request and rejects a null result, so nothing from the parent is cached here.
 * Only the EmptyPresenter is held: the module's presenter factory is wrapped in DoubleCheck, and
 * that same provider is handed to the EmptyView members injector. initialize() runs inside the
 * private constructor, so wiring is complete before any accessor or inject() can be called.
 */
package io.bratavex.presentation.mvp.empty;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEmptyScreen_Component implements EmptyScreen.Component {
  // Each provider from here down to devAccessPointProvider is an unscoped pass-through to the
  // parent component: calling get() twice calls the parent twice, and whether both results are the
  // same object is decided by the parent.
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

  // Backs appState(), which returns RxAppState; it is separate from appStateServiceProvider above,
  // which backs appStateService().
  private Provider<RxAppState> appStateProvider;

  private Provider<DevAccessPoint> devAccessPointProvider;

  // Scoped to this component instance by DoubleCheck in initialize(): the first get() calls
  // module.providesPresenter(), and every later get() returns that same presenter.
  private Provider<EmptyPresenter> providesPresenterProvider;

  // Built from providesPresenterProvider, so it cannot be created until that field is set; it
  // passes the provider, not a presenter, on to the view.
  private MembersInjector<EmptyView> emptyViewMembersInjector;

  // Reachable only through Builder.build(), which has already rejected a missing module or parent
  // component. The assert is checked only when the JVM runs with assertions enabled, so otherwise
  // a null builder would fail inside initialize() with a NullPointerException.
  private DaggerEmptyScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  // Callers set both module(...) and mainActivityComponent(...) on the returned Builder and then
  // call build().
  public static Builder builder() {
    return new Builder();
  }

  // Wires every provider once, at construction. Each anonymous Factory copies
  // builder.mainActivityComponent into its own final field when it is created, so a later setter
  // call on the same Builder does not change a component that is already built. Statement order
  // matters only at the end: the presenter provider must exist before the members injector is
  // created from it.
  private void initialize(final Builder builder) {
    this.applicationContextProvider =
        new Factory<Context>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          // Runs on every request, never at construction, so a parent that cannot supply a value
          // fails only when something actually asks for it.
          @Override
          public Context get() {
            // Preconditions.checkNotNull turns a null from the parent into a NullPointerException
            // carrying this message, so a missing value fails at the point of request rather than
            // later in a caller; every pass-through factory below repeats the same check.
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
    // DoubleCheck.provider memoizes the factory with double-checked locking. For example, if two
    // views ask for the presenter, module.providesPresenter() runs once and both receive the same
    // EmptyPresenter. A component built separately gets its own DoubleCheck and so its own
    // presenter.
    this.providesPresenterProvider =
        DoubleCheck.provider(EmptyScreen_Module_ProvidesPresenterFactory.create(builder.module));
    // Must stay after the line above: if the two were swapped, providesPresenterProvider would
    // still be null here, and the injector's constructor would receive null instead of the cached
    // provider.
    this.emptyViewMembersInjector = EmptyView_MembersInjector.create(providesPresenterProvider);
  }

  // The accessors from here to devAccessPoint() expose the parent's objects to anything that
  // depends on this component. Each one delegates to its provider on every call, so, for example,
  // two calls to realm() make two calls to mainActivityComponent.realm().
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

  // Hands the view to EmptyView_MembersInjector, which throws a NullPointerException for a null
  // view and otherwise passes the cached presenter provider to
  // PresentedLinearLayout_MembersInjector.injectPresenter. Any presenter obtained through that
  // provider, for one view or several, is the same instance.
  @Override
  public void inject(EmptyView emptyView) {
    emptyViewMembersInjector.injectMembers(emptyView);
  }

  // Collects the two required parts. The setters reject null at once with a NullPointerException,
  // and build() catches parts that were never set. A Builder can be built more than once, and each
  // build yields an independent component with its own presenter cache.
  public static final class Builder {
    private EmptyScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    public EmptyScreen.Component build() {
      // The module is checked first, so if neither part was set, the IllegalStateException names
      // EmptyScreen.Module.
      if (module == null) {
        throw new IllegalStateException(EmptyScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Both fields are non-null at this point, which is the precondition every factory in
      // initialize() relies on.
      return new DaggerEmptyScreen_Component(this);
    }

    /**
     * Returns this so calls can be chained; calling it again replaces the earlier module for
     * components built afterwards.
     */
    public Builder module(EmptyScreen.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Chainable like module(...). The parent given here is the only source for every dependency
     * the component re-exposes, except the presenter.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
