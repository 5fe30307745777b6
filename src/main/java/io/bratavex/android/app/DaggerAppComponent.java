/*
 * Assembles the application-wide Dagger object graph. The Builder collects four modules. Only
 * AppModule must be supplied, and the other three are created with their no-argument constructors
 * when left unset. The private constructor then runs initialize, which wires each binding's
 * factory to the providers of its dependencies. Nothing is constructed until a provider's get() is
 * first called, because DoubleCheck providers create lazily. The wiring order therefore fixes
 * which provider objects are referenced, not when instances are built. The accessors return those
 * cached instances, and inject(App) fills App's fields from the dev access point and RxAppState
 * providers.
 */
package io.bratavex.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import com.jenzz.appstate.RxAppState;
import com.squareup.moshi.Moshi;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.bratavex.api.CityApi;
import io.bratavex.api.GeoApi;
import io.bratavex.api.StationApi;
import io.bratavex.dev.DevAccessPoint;
import io.bratavex.dev.DevModule;
import io.bratavex.dev.DevModule_ProvideDevAccessPointFactory;
import io.bratavex.service.AlertService;
import io.bratavex.service.AlertService_Factory;
import io.bratavex.service.AppStateService;
import io.bratavex.service.AppStateService_Factory;
import io.bratavex.service.CityService;
import io.bratavex.service.CityService_Factory;
import io.bratavex.service.DonationService;
import io.bratavex.service.DonationService_Factory;
import io.bratavex.service.FavoriteService;
import io.bratavex.service.FavoriteService_Factory;
import io.bratavex.service.LocationService;
import io.bratavex.service.LocationService_Factory;
import io.bratavex.service.MemoryService;
import io.bratavex.service.MemoryService_Factory;
import io.bratavex.service.OnBoardingService;
import io.bratavex.service.PollingService;
import io.bratavex.service.PollingService_Factory;
import io.bratavex.service.SearchService;
import io.bratavex.service.SearchService_Factory;
import io.bratavex.service.StationService;
import io.bratavex.service.StationService_Factory;
import io.bratavex.service.TutorialService;
import io.bratavex.service.TutorialService_Factory;
import io.bratavex.service.UpdateService;
import io.bratavex.service.UpdateService_Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.tbruyelle.rxpermissions.RxPermissions;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned last in initialize because it reads two providers that must already exist when it is
   * created.
   */
  private MembersInjector<App> appMembersInjector;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<SharedPreferences> providesPreferencesProvider;
  private Provider<RealmConfiguration> providesRealmConfigurationProvider;
  /**
   * Realm instances are confined to the thread that opened them, so the thread that first calls
   * get() on this shared provider fixes where every service holding it may use it.
   */
  private Provider<Realm> providesRealmMainThreadProvider;
  private Provider<HttpLoggingInterceptor> provideOkHttpLoggingInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Moshi> provideMoshiProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<StationApi> provideStationApiProvider;
  private Provider<CityApi> provideCityApiProvider;
  private Provider<CityService> cityServiceProvider;
  private Provider<StationService> stationServiceProvider;
  private Provider<AppStateService> appStateServiceProvider;
  private Provider<PollingService> pollingServiceProvider;
  private Provider<OnBoardingService> provideOnBoardingServiceProvider;
  private Provider<GeoApi> provideGeoApiProvider;
  private Provider<LocationService> locationServiceProvider;
  private Provider<MemoryService> memoryServiceProvider;
  private Provider<FavoriteService> favoriteServiceProvider;
  private Provider<AlertService> alertServiceProvider;
  private Provider<SearchService> searchServiceProvider;
  private Provider<TutorialService> tutorialServiceProvider;
  private Provider<ReactiveBilling> providesBillingProvider;
  private Provider<DonationService> donationServiceProvider;
  private Provider<UpdateService> updateServiceProvider;
  private Provider<RxPermissions> providesRxPermissionsProvider;
  private Provider<RxAppState> providesAppStateProvider;
  private Provider<DevAccessPoint> provideDevAccessPointProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing AppModule and
   * filled in the other three modules.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters: each factory is created with references to providers that
   * must already be assigned. Moving a line above one of its dependencies would hand that factory
   * a still-null field.
   */
  private void initialize(final Builder builder) {  
    // Wrapping each factory in DoubleCheck.provider keeps one instance per binding for the life of this
    // component. Every service that asks for the context, preferences or Realm then gets the same
    // object.
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // Preferences are built from the context provider, so the context binding is assigned first.
    this.providesPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesPreferencesFactory.create(builder.appModule, provideApplicationContextProvider));
    this.providesRealmConfigurationProvider = DoubleCheck.provider(AppModule_ProvidesRealmConfigurationFactory.create(builder.appModule));
    this.providesRealmMainThreadProvider = DoubleCheck.provider(AppModule_ProvidesRealmMainThreadFactory.create(builder.appModule, providesRealmConfigurationProvider));
    this.provideOkHttpLoggingInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpLoggingInterceptorFactory.create(builder.apiModule));
    // The HTTP stack runs interceptor, then client, then Retrofit, and Retrofit also takes the
    // Moshi provider for conversion.
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, provideOkHttpLoggingInterceptorProvider));
    this.provideMoshiProvider = DoubleCheck.provider(ApiModule_ProvideMoshiFactory.create(builder.apiModule));
    this.provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(builder.apiModule, provideOkHttpClientProvider, provideMoshiProvider));
    // The station, city and geo APIs are all created from the one Retrofit provider, so they share
    // its client, interceptor and converter.
    this.provideStationApiProvider = DoubleCheck.provider(ApiModule_ProvideStationApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideCityApiProvider = DoubleCheck.provider(ApiModule_ProvideCityApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // CityService is wired before the other services because station, polling, onboarding,
    // location, favorite, alert and update services all take its provider.
    this.cityServiceProvider = DoubleCheck.provider(CityService_Factory.create(provideApplicationContextProvider, providesPreferencesProvider, providesRealmMainThreadProvider, providesRealmConfigurationProvider, provideCityApiProvider));
    // StationService depends on CityService, and PollingService, FavoriteService, AlertService and
    // SearchService in turn depend on StationService.
    this.stationServiceProvider = DoubleCheck.provider(StationService_Factory.create(providesRealmMainThreadProvider, providesRealmConfigurationProvider, providesPreferencesProvider, provideStationApiProvider, cityServiceProvider));
    // AppStateService and MemoryService take no dependencies, so their factories are created with
    // no arguments.
    this.appStateServiceProvider = DoubleCheck.provider(AppStateService_Factory.create());
    this.pollingServiceProvider = DoubleCheck.provider(PollingService_Factory.create(provideApplicationContextProvider, provideStationApiProvider, cityServiceProvider, stationServiceProvider, appStateServiceProvider));
    // OnBoardingService comes from a ServiceModule method rather than its own factory, using the
    // module instance that build() defaulted if none was set.
    this.provideOnBoardingServiceProvider = DoubleCheck.provider(ServiceModule_ProvideOnBoardingServiceFactory.create(builder.serviceModule, provideApplicationContextProvider, providesPreferencesProvider, cityServiceProvider));
    this.provideGeoApiProvider = DoubleCheck.provider(ApiModule_ProvideGeoApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // LocationService takes the polling provider, so polling must be wired first. Favorite, search
    // and update services in turn take the location provider.
    this.locationServiceProvider = DoubleCheck.provider(LocationService_Factory.create(provideApplicationContextProvider, providesPreferencesProvider, provideGeoApiProvider, cityServiceProvider, pollingServiceProvider));
    this.memoryServiceProvider = DoubleCheck.provider(MemoryService_Factory.create());
    this.favoriteServiceProvider = DoubleCheck.provider(FavoriteService_Factory.create(providesRealmMainThreadProvider, providesPreferencesProvider, stationServiceProvider, cityServiceProvider, locationServiceProvider));
    this.alertServiceProvider = DoubleCheck.provider(AlertService_Factory.create(provideApplicationContextProvider, providesRealmMainThreadProvider, providesRealmConfigurationProvider, provideStationApiProvider, stationServiceProvider, cityServiceProvider));
    this.searchServiceProvider = DoubleCheck.provider(SearchService_Factory.create(providesRealmMainThreadProvider, stationServiceProvider, locationServiceProvider));
    this.tutorialServiceProvider = DoubleCheck.provider(TutorialService_Factory.create(providesPreferencesProvider));
    // The billing client is bound as a singleton built from the application context and is shared
    // by DonationService.
    this.providesBillingProvider = DoubleCheck.provider(AppModule_ProvidesBillingFactory.create(builder.appModule, provideApplicationContextProvider));
    this.donationServiceProvider = DoubleCheck.provider(DonationService_Factory.create(providesPreferencesProvider, providesBillingProvider));
    this.updateServiceProvider = DoubleCheck.provider(UpdateService_Factory.create(provideApplicationContextProvider, cityServiceProvider, locationServiceProvider));
    this.providesRxPermissionsProvider = DoubleCheck.provider(AppModule_ProvidesRxPermissionsFactory.create(builder.appModule, provideApplicationContextProvider));
    this.providesAppStateProvider = DoubleCheck.provider(AppModule_ProvidesAppStateFactory.create(builder.appModule, provideApplicationContextProvider));
    // The dev access point depends only on DevModule, which build() creates if the caller did not
    // supply one.
    this.provideDevAccessPointProvider = DoubleCheck.provider(DevModule_ProvideDevAccessPointFactory.create(builder.devModule));
    this.appMembersInjector = App_MembersInjector.create(provideDevAccessPointProvider, providesAppStateProvider);
  }

  /**
   * Each accessor calls get() on its DoubleCheck provider. The first call builds the instance
   * together with any dependencies not yet built, and later calls return that same instance.
   */
  @Override
  public Context applicationContext() {  
    return provideApplicationContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {  
    return providesPreferencesProvider.get();
  }

  @Override
  public RealmConfiguration realmConfiguration() {  
    return providesRealmConfigurationProvider.get();
  }

  @Override
  public Realm realm() {  
    // The first call opens the shared Realm on the calling thread.
    return providesRealmMainThreadProvider.get();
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
    return provideOnBoardingServiceProvider.get();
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
    return provideMoshiProvider.get();
  }

  @Override
  public RxPermissions rxPermission() {  
    return providesRxPermissionsProvider.get();
  }

  @Override
  public ReactiveBilling reactiveBilling() {  
    return providesBillingProvider.get();
  }

  @Override
  public RxAppState appState() {  
    return providesAppStateProvider.get();
  }

  @Override
  public DevAccessPoint devAccessPoint() {  
    return provideDevAccessPointProvider.get();
  }

  /**
   * Sets App's injected fields from the dev access point and RxAppState providers. App must call
   * this before using those fields, since nothing else fills them.
   */
  @Override
  public void inject(App app) {  
    appMembersInjector.injectMembers(app);
  }

  /**
   * Holds module instances until build(). Each setter replaces any earlier value, so the last one
   * set wins.
   */
  public static final class Builder {
    private AppModule appModule;
    private ApiModule apiModule;
    private ServiceModule serviceModule;
    private DevModule devModule;
  
    private Builder() {  
    }
  
    /**
     * Fails fast with an IllegalStateException naming AppModule when it is missing. For example,
     * builder().appModule(m).build() uses m plus fresh ApiModule, ServiceModule and DevModule
     * instances.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
       this.apiModule = new ApiModule();
      }
      if (serviceModule == null) {
       this.serviceModule = new ServiceModule();
      }
      if (devModule == null) {
       this.devModule = new DevModule();
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // checkNotNull throws a NullPointerException at the setter, so a null module is reported
      // where it is passed rather than later inside build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  
    public Builder serviceModule(ServiceModule serviceModule) {  
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  
    public Builder devModule(DevModule devModule) {  
      this.devModule = Preconditions.checkNotNull(devModule);
      return this;
    }
  }
}
