/*
 * Assembles the object graph for the about screen. The nested Builder collects an
 * AboutScreen.Module and a MainActivityComponent, and build() refuses to go on until both are
 * present. The private constructor then calls initialize, which creates one provider per
 * dependency. Every dependency except the presenter is served by a small Factory that forwards to
 * the matching MainActivityComponent method on each get() and rejects a null result, so the public
 * accessors simply re-export the parent's objects. The presenter provider memoizes its first
 * result, and inject(AboutView) hands that shared AboutPresenter to the view through a members
 * injector built from the same provider.
 */
package io.bratavex.presentation.mvp.about;

import dagger.internal.Factory;
import dagger.MembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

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
 * Implements every accessor of AboutScreen.Component plus inject; all fields are assigned once in
 * initialize and never reassigned, so an instance is fully usable as soon as build() returns it.
 */
public final class DaggerAboutScreen_Component implements AboutScreen.Component {
  /**
   * Forwarding providers for the parent's objects: each field from here through
   * devAccessPointProvider holds a Factory whose get() calls the same-named MainActivityComponent
   * method every time, with no caching at this level.
   */
  private javax.inject.Provider<Context> applicationContextProvider;

  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private javax.inject.Provider<RealmConfiguration> realmConfigurationProvider;

  private javax.inject.Provider<Realm> realmProvider;

  private javax.inject.Provider<StationService> stationServiceProvider;

  private javax.inject.Provider<PollingService> pollingServiceProvider;

  private javax.inject.Provider<OnBoardingService> onBoardingServiceProvider;

  private javax.inject.Provider<LocationService> locationServiceProvider;

  private javax.inject.Provider<CityService> cityServiceProvider;

  private javax.inject.Provider<MemoryService> memoryServiceProvider;

  private javax.inject.Provider<FavoriteService> favoriteServiceProvider;

  private javax.inject.Provider<AlertService> alertServiceProvider;

  private javax.inject.Provider<SearchService> searchServiceProvider;

  private javax.inject.Provider<TutorialService> tutorialServiceProvider;

  private javax.inject.Provider<DonationService> donationServiceProvider;

  private javax.inject.Provider<UpdateService> updateServiceProvider;

  private javax.inject.Provider<AppStateService> appStateServiceProvider;

  private javax.inject.Provider<Moshi> moshiProvider;

  private javax.inject.Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionProvider;

  private javax.inject.Provider<com.github.lukaspili.reactivebilling.ReactiveBilling> reactiveBillingProvider;

  private javax.inject.Provider<RxAppState> appStateProvider;

  private javax.inject.Provider<DevAccessPoint> devAccessPointProvider;

  /**
   * Memoizing provider: the first get() obtains an AboutPresenter through the module's factory,
   * and every later call returns that same object for the life of this component.
   */
  private javax.inject.Provider<AboutPresenter> providesPresenterProvider;

  /**
   * Fills the injected members of an AboutView from providesPresenterProvider; it is used only by
   * inject.
   */
  private MembersInjector<AboutView> aboutViewMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked that module and
   * mainActivityComponent are non-null; the assert adds a check only when the JVM runs with
   * assertions enabled.
   */
  private DaggerAboutScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder on every call, so separate callers never share inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the builder's fields at this moment: each Factory copies builder.mainActivityComponent
   * into its own final field when it is created, and the presenter factory receives the current
   * builder.module, so calling a Builder setter after build() does not change an existing
   * component.
   */
  private void initialize(final Builder builder) {
    // For example, applicationContext() calls this get(), which calls
    // mainActivityComponent.applicationContext(); a non-null result is returned as is, while null
    // makes checkNotNull throw a NullPointerException carrying the message below instead of
    // passing null on.
    this.applicationContextProvider =
        new Factory<Context>() {
          // Captured when this Factory is constructed; because initialize runs in one pass, every
          // Factory below holds the same parent instance.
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
    // Like the factories above, this forwards on every call, so whether repeated realm() calls
    // return one Realm or a new one each time is decided entirely by MainActivityComponent.
    this.realmProvider =
        new Factory<Realm>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Realm get() {
            return dagger.internal.Preconditions.checkNotNull(
                mainActivityComponent.realm(), "Cannot return null from a non-@Nullable component method");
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
    // Last of the forwarding factories; exposing another parent object takes a field, a Factory
    // like these, and an accessor below that calls it.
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
    // DoubleCheck wraps the module's factory so that its get() runs at most once per component,
    // even when several threads call get() at the same time; that single result is then reused by
    // every inject call.
    this.providesPresenterProvider =
        dagger.internal.DoubleCheck.provider(AboutScreen_Module_ProvidesPresenterFactory.create(builder.module));
    // Must come after the presenter provider is assigned, because the injector is given the
    // provider object itself; swapping the two lines would hand create() a null provider.
    this.aboutViewMembersInjector = AboutView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Each accessor from here through devAccessPoint() just calls its provider, so it gives the same
   * result and applies the same null check as the Factory behind it; code that depends on this
   * component therefore sees the parent's objects.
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
   * Because the injector reads from the memoizing presenter provider, injecting several AboutView
   * instances through one component gives them all the same AboutPresenter; a component from
   * another build() call has its own memoizing provider.
   */
  @Override
  public void inject(AboutView view) {
    aboutViewMembersInjector.injectMembers(view);
  }

  /**
   * Mutable collector for the two required inputs: both fields stay null until set, setters return
   * this for chaining, and calling a setter again simply overwrites the previous value.
   */
  public static final class Builder {
    private AboutScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    /**
     * Private so that a builder can only be obtained through
     * DaggerAboutScreen_Component.builder().
     */
    private Builder() {}

    /**
     * Can be called more than once; each call checks the current fields and constructs a separate
     * component with its own providers and its own memoized presenter.
     */
    public AboutScreen.Component build() {
      // A missing input fails here with an IllegalStateException that names the missing type by
      // canonical name, rather than later as a NullPointerException inside a provider.
      if (module == null) {
        throw new IllegalStateException(
            AboutScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor reads its fields only once, during initialize.
      return new DaggerAboutScreen_Component(this);
    }

    public Builder module(AboutScreen.Module module) {
      // Rejects null at once with a NullPointerException, so a null argument never reaches
      // build(); the field can only be null here if this setter was never called.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as module(); this parent supplies the objects behind every accessor of the
     * component.
     */
    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = dagger.internal.Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
