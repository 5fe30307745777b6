package io.bratavex.presentation.mvp.about;

import a.a.b_2;
import a.a_2;

import android.content.Context;
import android.content.SharedPreferences;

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
 * Component for the About screen. Every service and platform accessor is forwarded to the
 * MainActivityComponent given to the builder. Only the presenter comes from AboutScreen.Module,
 * and inject(AboutView) is the one method that fills a view.
 */
public final class DaggerAboutScreen_Component implements AboutScreen.Component {
  private b.a.a_2<Context> applicationContextProvider;

  private b.a.a_2<SharedPreferences> sharedPreferencesProvider;

  private b.a.a_2<s> realmConfigurationProvider;

  private b.a.a_2<o> realmProvider;

  private b.a.a_2<StationService> stationServiceProvider;

  private b.a.a_2<PollingService> pollingServiceProvider;

  private b.a.a_2<OnBoardingService> onBoardingServiceProvider;

  private b.a.a_2<LocationService> locationServiceProvider;

  private b.a.a_2<CityService> cityServiceProvider;

  private b.a.a_2<MemoryService> memoryServiceProvider;

  private b.a.a_2<FavoriteService> favoriteServiceProvider;

  private b.a.a_2<AlertService> alertServiceProvider;

  private b.a.a_2<SearchService> searchServiceProvider;

  private b.a.a_2<TutorialService> tutorialServiceProvider;

  private b.a.a_2<DonationService> donationServiceProvider;

  private b.a.a_2<UpdateService> databaseServiceProvider;

  private b.a.a_2<AppStateService> appStateServiceProvider;

  private b.a.a_2<Moshi> moshiProvider;

  private b.a.a_2<com.tbruyelle.rxpermissions.c_2> rxPermissionProvider;

  private b.a.a_2<com.github.lukaspili.reactivebilling.c_2> reactiveBillingProvider;

  private b.a.a_2<c_2> appStateProvider;

  private b.a.a_2<DevAccessPoint> devAccessPointProvider;

  private b.a.a_2<AboutPresenter> providesPresenterProvider;

  private a_2<AboutView> aboutViewMembersInjector;

  /**
   * Private, so build() is the only way in, and build() has already rejected a missing module or
   * parent component. The assert runs only with assertions enabled, and it cannot fail through
   * that path because build() always passes itself.
   */
  private DaggerAboutScreen_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field is assigned here once and never reassigned. Each anonymous accessor copies
   * builder.mainActivityComponent into its own final field when it is created. Setting a different
   * parent on the builder afterwards therefore does not affect a component that is already built.
   */
  private void initialize(final Builder builder) {
    this.applicationContextProvider =
        new b_2<Context>() {
          private final MainActivityComponent mainActivityComponent =
              builder.mainActivityComponent;

          @Override
          public Context get() {
            // The parent method is called again on every get(), and nothing is cached in this
            // class. Whether the same instance comes back each time depends on the parent. The
            // value goes through checkNotNull with a message about non-@Nullable component
            // methods, so that check runs on each call, not once at build time.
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
                mainActivityComponent.realm(), "Cannot return null from a non-@Nullable component method");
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
    // The field is named after the parent's databaseService() method, which returns an
    // UpdateService. The accessor below keeps the same name because it overrides
    // AboutScreen.Component.databaseService().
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
    // The presenter is the only binding built from AboutScreen.Module rather than from the parent.
    // builder.module is read at this point, which is why build() refuses to run without it.
    this.providesPresenterProvider =
        a.a.a_2.a(AboutScreen_Module_ProvidesPresenterFactory.create(builder.module));
    // This line must stay after the presenter line. create() receives whatever
    // providesPresenterProvider holds at this moment, so swapping the two lines would hand it
    // null.
    this.aboutViewMembersInjector = AboutView_MembersInjector.create(providesPresenterProvider);
  }

  /**
   * Each accessor calls get() on its field, so every call reaches the parent component again
   * instead of returning a stored value.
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
   * Fills the view through the injector set up in initialize. That injector was created only from
   * the presenter provider, so none of the parent services reach the view through this path.
   */
  @Override
  public void inject(AboutView view) {
    aboutViewMembersInjector.injectMembers(view);
  }

  /**
   * Both setters return the builder for chaining. build() may be called more than once, and each
   * call gives a new component that shares the same module and parent.
   */
  public static final class Builder {
    private AboutScreen.Module module;

    private MainActivityComponent mainActivityComponent;

    private Builder() {}

    /**
     * The module is checked before the parent, so when both are missing the exception names
     * AboutScreen.Module. The message uses the canonical class name of the missing piece.
     */
    public AboutScreen.Component build() {
      if (module == null) {
        throw new IllegalStateException(
            AboutScreen.Module.class.getCanonicalName() + " must be set");
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(
            MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutScreen_Component(this);
    }

    /**
     * A later call replaces the earlier value, and build() uses only the last one set.
     */
    public Builder module(AboutScreen.Module module) {
      this.module = a.a.c_2.as(module);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = a.a.c_2.as(mainActivityComponent);
      return this;
    }
  }
}
