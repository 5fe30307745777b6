/*
 * Builds two lookup tables that pair each model or screen type with a Delegator able to convert
 * between an instance and its Parcel wrapper. Each Delegator is an anonymous class with three
 * methods: wrap builds a new wrapper around the given object, unwrap returns the wrapper's data
 * field, and newArray allocates a typed array of the model type. The same Delegator instance is
 * stored twice, under the model class in FROM_ORIGINAL and under the wrapper class in
 * FROM_PARCELABLE, so a lookup from either side reaches the same converter.
 */
package nz.zalrilio.paperparcel;

import io.bratavex.compat.LatLngCompat;
import io.bratavex.compat.LatLngCompatParcel;
import io.bratavex.model.Alert;
import io.bratavex.model.AlertParcel;
import io.bratavex.model.City;
import io.bratavex.model.CityParcel;
import io.bratavex.model.Favorite;
import io.bratavex.model.FavoriteParcel;
import io.bratavex.model.Station;
import io.bratavex.model.StationParcel;
import io.bratavex.model.addition.StationWithAdditions;
import io.bratavex.model.addition.StationWithAdditionsParcel;
import io.bratavex.presentation.mvp.about.AboutPresenter;
import io.bratavex.presentation.mvp.about.AboutScreen;
import io.bratavex.presentation.mvp.about.AboutScreenParcel;
import io.bratavex.presentation.mvp.about.donate.DonatePresenter;
import io.bratavex.presentation.mvp.about.donate.DonateScreen;
import io.bratavex.presentation.mvp.about.donate.DonateScreenParcel;
import io.bratavex.presentation.mvp.about.donate.StateParcel;
import io.bratavex.presentation.mvp.city.CityScreen;
import io.bratavex.presentation.mvp.city.CityScreenParcel;
import io.bratavex.presentation.mvp.empty.EmptyScreen;
import io.bratavex.presentation.mvp.empty.EmptyScreenParcel;
import io.bratavex.presentation.mvp.favorites.FavoritesScreen;
import io.bratavex.presentation.mvp.favorites.FavoritesScreenParcel;
import io.bratavex.presentation.mvp.home.HomePresenter;
import io.bratavex.presentation.mvp.home.HomeScreen;
import io.bratavex.presentation.mvp.home.HomeScreenParcel;
import io.bratavex.presentation.mvp.home.ResultParcel;
import io.bratavex.presentation.mvp.home.error.HomeErrorScreen;
import io.bratavex.presentation.mvp.home.error.HomeErrorScreenParcel;
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationPresenter;
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationScreen;
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationScreenParcel;
import io.bratavex.presentation.mvp.onboarding.OnBoardingPresenter;
import io.bratavex.presentation.mvp.onboarding.OnBoardingScreen;
import io.bratavex.presentation.mvp.onboarding.OnBoardingScreenParcel;
import io.bratavex.presentation.mvp.search.SearchScreen;
import io.bratavex.presentation.mvp.search.SearchScreenParcel;
import io.bratavex.service.LocationParcel;
import io.bratavex.service.LocationService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only static state. The maps stay empty until the static block below runs, and the JVM runs
 * that block once, when the class is first initialized, before any other code of the class can
 * read the maps.
 */
public final class PaperParcelMapping {

  /**
   * Keyed by the plain model class, for example City.class, so code holding an unwrapped object
   * can find how to wrap it. Raw Class and Delegator types let one map hold delegators for every
   * type pair, so whoever reads a value must cast it back to the right generic types.
   * LinkedHashMap keeps iteration in registration order; lookups by key do not depend on that
   * order.
   */
  private static final Map<Class, PaperParcels.Delegator> FROM_ORIGINAL = new LinkedHashMap<>();
  /**
   * Keyed by the wrapper class, for example CityParcel.class. For each type registered below, the
   * entry here is the same Delegator object as that type's entry in FROM_ORIGINAL.
   */
  private static final Map<Class, PaperParcels.Delegator> FROM_PARCELABLE = new LinkedHashMap<>();

  static {
    // Each registration repeats three steps: declare a local Delegator typed with the model and
    // its wrapper, put it under the model class, then put it under the wrapper class. Adding a
    // type means repeating all three, because putting it into only one map leaves lookups from the
    // other side without an entry.
    PaperParcels.Delegator<HomeViewStationScreen, HomeViewStationScreenParcel> HOME_VIEW_STATION_SCREEN =
    new PaperParcels.Delegator<HomeViewStationScreen, HomeViewStationScreenParcel>() {
      // unwrap reads the wrapper's data field directly, so a null wrapper makes the field access
      // throw NullPointerException.
      @Override public HomeViewStationScreen unwrap(HomeViewStationScreenParcel input) {
        return input.data;
      }

      // wrap always builds a fresh HomeViewStationScreenParcel, so wrapping the same screen twice
      // gives two distinct wrapper objects.
      @Override public HomeViewStationScreenParcel wrap(HomeViewStationScreen input) {
        return new HomeViewStationScreenParcel(input);
      }

      // newArray is needed because generic code cannot create an array of a type parameter. A size
      // of 3 gives a HomeViewStationScreen[3] filled with nulls, a size of 0 gives an empty array,
      // and a negative size throws NegativeArraySizeException.
      @Override public HomeViewStationScreen[] newArray(int size) {
        return new HomeViewStationScreen[size];
      }
    };
    // The model class is the key here, and the wrapper class is the key on the next line; both
    // keys lead to the same delegator.
    FROM_ORIGINAL.put(HomeViewStationScreen.class, HOME_VIEW_STATION_SCREEN);
    FROM_PARCELABLE.put(HomeViewStationScreenParcel.class, HOME_VIEW_STATION_SCREEN);
    // HomeErrorScreen follows the same pattern. Its unwrap hands back whatever the wrapper's data
    // field holds, with no check or copy made here.
    PaperParcels.Delegator<HomeErrorScreen, HomeErrorScreenParcel> HOME_ERROR_SCREEN =
    new PaperParcels.Delegator<HomeErrorScreen, HomeErrorScreenParcel>() {
      @Override public HomeErrorScreen unwrap(HomeErrorScreenParcel input) {
        return input.data;
      }

      @Override public HomeErrorScreenParcel wrap(HomeErrorScreen input) {
        return new HomeErrorScreenParcel(input);
      }

      @Override public HomeErrorScreen[] newArray(int size) {
        return new HomeErrorScreen[size];
      }
    };
    FROM_ORIGINAL.put(HomeErrorScreen.class, HOME_ERROR_SCREEN);
    FROM_PARCELABLE.put(HomeErrorScreenParcel.class, HOME_ERROR_SCREEN);
    // Putting a class that is already a key would replace the older delegator, following Map.put,
    // while keeping the entry's first position in the LinkedHashMap. Every class literal in this
    // block is distinct, so no entry is overwritten.
    PaperParcels.Delegator<SearchScreen, SearchScreenParcel> SEARCH_SCREEN =
    new PaperParcels.Delegator<SearchScreen, SearchScreenParcel>() {
      @Override public SearchScreen unwrap(SearchScreenParcel input) {
        return input.data;
      }

      @Override public SearchScreenParcel wrap(SearchScreen input) {
        return new SearchScreenParcel(input);
      }

      @Override public SearchScreen[] newArray(int size) {
        return new SearchScreen[size];
      }
    };
    FROM_ORIGINAL.put(SearchScreen.class, SEARCH_SCREEN);
    FROM_PARCELABLE.put(SearchScreenParcel.class, SEARCH_SCREEN);
    // Model types such as Alert share the two maps with screen and presenter-state types. Keys are
    // distinct Class objects, so mixing these kinds of type causes no collision.
    PaperParcels.Delegator<Alert, AlertParcel> ALERT =
    new PaperParcels.Delegator<Alert, AlertParcel>() {
      @Override public Alert unwrap(AlertParcel input) {
        return input.data;
      }

      @Override public AlertParcel wrap(Alert input) {
        return new AlertParcel(input);
      }

      @Override public Alert[] newArray(int size) {
        return new Alert[size];
      }
    };
    FROM_ORIGINAL.put(Alert.class, ALERT);
    FROM_PARCELABLE.put(AlertParcel.class, ALERT);
    // The donate screen's type pair is registered here. Its presenter state is registered
    // separately further down, under its own StateParcel.
    PaperParcels.Delegator<DonateScreen, DonateScreenParcel> DONATE_SCREEN =
    new PaperParcels.Delegator<DonateScreen, DonateScreenParcel>() {
      @Override public DonateScreen unwrap(DonateScreenParcel input) {
        return input.data;
      }

      @Override public DonateScreenParcel wrap(DonateScreen input) {
        return new DonateScreenParcel(input);
      }

      @Override public DonateScreen[] newArray(int size) {
        return new DonateScreen[size];
      }
    };
    FROM_ORIGINAL.put(DonateScreen.class, DONATE_SCREEN);
    FROM_PARCELABLE.put(DonateScreenParcel.class, DONATE_SCREEN);
    PaperParcels.Delegator<AboutScreen, AboutScreenParcel> ABOUT_SCREEN =
    new PaperParcels.Delegator<AboutScreen, AboutScreenParcel>() {
      @Override public AboutScreen unwrap(AboutScreenParcel input) {
        return input.data;
      }

      @Override public AboutScreenParcel wrap(AboutScreen input) {
        return new AboutScreenParcel(input);
      }

      @Override public AboutScreen[] newArray(int size) {
        return new AboutScreen[size];
      }
    };
    FROM_ORIGINAL.put(AboutScreen.class, ABOUT_SCREEN);
    FROM_PARCELABLE.put(AboutScreenParcel.class, ABOUT_SCREEN);
    // HomeScreen is registered separately from HomePresenter.State and HomePresenter.Result, each
    // with its own wrapper class and its own delegator.
    PaperParcels.Delegator<HomeScreen, HomeScreenParcel> HOME_SCREEN =
    new PaperParcels.Delegator<HomeScreen, HomeScreenParcel>() {
      @Override public HomeScreen unwrap(HomeScreenParcel input) {
        return input.data;
      }

      @Override public HomeScreenParcel wrap(HomeScreen input) {
        return new HomeScreenParcel(input);
      }

      @Override public HomeScreen[] newArray(int size) {
        return new HomeScreen[size];
      }
    };
    FROM_ORIGINAL.put(HomeScreen.class, HOME_SCREEN);
    FROM_PARCELABLE.put(HomeScreenParcel.class, HOME_SCREEN);
    // The donate StateParcel is imported by simple name. The StateParcel classes from the home,
    // onboarding, view_station and about packages are written fully qualified below, because Java
    // rejects two single-type imports that share a simple name.
    PaperParcels.Delegator<DonatePresenter.State, StateParcel> STATE =
    new PaperParcels.Delegator<DonatePresenter.State, StateParcel>() {
      @Override public DonatePresenter.State unwrap(StateParcel input) {
        return input.data;
      }

      @Override public StateParcel wrap(DonatePresenter.State input) {
        return new StateParcel(input);
      }

      @Override public DonatePresenter.State[] newArray(int size) {
        return new DonatePresenter.State[size];
      }
    };
    FROM_ORIGINAL.put(DonatePresenter.State.class, STATE);
    FROM_PARCELABLE.put(StateParcel.class, STATE);
    // Example: FROM_ORIGINAL.get(City.class) and FROM_PARCELABLE.get(CityParcel.class) both return
    // CITY. CITY.wrap(city) returns new CityParcel(city), and CITY.unwrap(thatParcel) returns
    // thatParcel.data.
    PaperParcels.Delegator<City, CityParcel> CITY =
    new PaperParcels.Delegator<City, CityParcel>() {
      @Override public City unwrap(CityParcel input) {
        return input.data;
      }

      @Override public CityParcel wrap(City input) {
        return new CityParcel(input);
      }

      @Override public City[] newArray(int size) {
        return new City[size];
      }
    };
    FROM_ORIGINAL.put(City.class, CITY);
    FROM_PARCELABLE.put(CityParcel.class, CITY);
    // The nested type LocationService.Location is keyed by its own class literal. Its wrapper,
    // LocationParcel, is imported from the same service package as LocationService.
    PaperParcels.Delegator<LocationService.Location, LocationParcel> LOCATION =
    new PaperParcels.Delegator<LocationService.Location, LocationParcel>() {
      @Override public LocationService.Location unwrap(LocationParcel input) {
        return input.data;
      }

      @Override public LocationParcel wrap(LocationService.Location input) {
        return new LocationParcel(input);
      }

      @Override public LocationService.Location[] newArray(int size) {
        return new LocationService.Location[size];
      }
    };
    FROM_ORIGINAL.put(LocationService.Location.class, LOCATION);
    FROM_PARCELABLE.put(LocationParcel.class, LOCATION);
    // Keyed in FROM_PARCELABLE by the home package's StateParcel. Each StateParcel class is a
    // distinct Class object, so the several StateParcel keys in that map do not collide even
    // though their simple names match.
    PaperParcels.Delegator<HomePresenter.State, io.bratavex.presentation.mvp.home.StateParcel> HOME_PRESENTER_STATE =
    new PaperParcels.Delegator<HomePresenter.State, io.bratavex.presentation.mvp.home.StateParcel>() {
      @Override public HomePresenter.State unwrap(io.bratavex.presentation.mvp.home.StateParcel input) {
        return input.data;
      }

      @Override public io.bratavex.presentation.mvp.home.StateParcel wrap(HomePresenter.State input) {
        return new io.bratavex.presentation.mvp.home.StateParcel(input);
      }

      @Override public HomePresenter.State[] newArray(int size) {
        return new HomePresenter.State[size];
      }
    };
    FROM_ORIGINAL.put(HomePresenter.State.class, HOME_PRESENTER_STATE);
    FROM_PARCELABLE.put(io.bratavex.presentation.mvp.home.StateParcel.class, HOME_PRESENTER_STATE);
    // CityScreen and City are separate keys with separate delegators; wrapping a CityScreen never
    // goes through the CITY delegator.
    PaperParcels.Delegator<CityScreen, CityScreenParcel> CITY_SCREEN =
    new PaperParcels.Delegator<CityScreen, CityScreenParcel>() {
      @Override public CityScreen unwrap(CityScreenParcel input) {
        return input.data;
      }

      @Override public CityScreenParcel wrap(CityScreen input) {
        return new CityScreenParcel(input);
      }

      @Override public CityScreen[] newArray(int size) {
        return new CityScreen[size];
      }
    };
    FROM_ORIGINAL.put(CityScreen.class, CITY_SCREEN);
    FROM_PARCELABLE.put(CityScreenParcel.class, CITY_SCREEN);
    // EmptyScreen gets a full delegator like the other screens, so its wrapper can be found from
    // either map.
    PaperParcels.Delegator<EmptyScreen, EmptyScreenParcel> EMPTY_SCREEN =
    new PaperParcels.Delegator<EmptyScreen, EmptyScreenParcel>() {
      @Override public EmptyScreen unwrap(EmptyScreenParcel input) {
        return input.data;
      }

      @Override public EmptyScreenParcel wrap(EmptyScreen input) {
        return new EmptyScreenParcel(input);
      }

      @Override public EmptyScreen[] newArray(int size) {
        return new EmptyScreen[size];
      }
    };
    FROM_ORIGINAL.put(EmptyScreen.class, EMPTY_SCREEN);
    FROM_PARCELABLE.put(EmptyScreenParcel.class, EMPTY_SCREEN);
    // The onboarding presenter state uses the onboarding package's StateParcel, written fully
    // qualified in the type arguments, the constructor call and the map key alike.
    PaperParcels.Delegator<OnBoardingPresenter.State, io.bratavex.presentation.mvp.onboarding.StateParcel> ON_BOARDING_PRESENTER_STATE =
    new PaperParcels.Delegator<OnBoardingPresenter.State, io.bratavex.presentation.mvp.onboarding.StateParcel>() {
      @Override public OnBoardingPresenter.State unwrap(io.bratavex.presentation.mvp.onboarding.StateParcel input) {
        return input.data;
      }

      @Override public io.bratavex.presentation.mvp.onboarding.StateParcel wrap(OnBoardingPresenter.State input) {
        return new io.bratavex.presentation.mvp.onboarding.StateParcel(input);
      }

      @Override public OnBoardingPresenter.State[] newArray(int size) {
        return new OnBoardingPresenter.State[size];
      }
    };
    FROM_ORIGINAL.put(OnBoardingPresenter.State.class, ON_BOARDING_PRESENTER_STATE);
    FROM_PARCELABLE.put(io.bratavex.presentation.mvp.onboarding.StateParcel.class, ON_BOARDING_PRESENTER_STATE);
    // OnBoardingScreen pairs with OnBoardingScreenParcel. Its newArray returns OnBoardingScreen[],
    // not the wrapper array type.
    PaperParcels.Delegator<OnBoardingScreen, OnBoardingScreenParcel> ON_BOARDING_SCREEN =
    new PaperParcels.Delegator<OnBoardingScreen, OnBoardingScreenParcel>() {
      @Override public OnBoardingScreen unwrap(OnBoardingScreenParcel input) {
        return input.data;
      }

      @Override public OnBoardingScreenParcel wrap(OnBoardingScreen input) {
        return new OnBoardingScreenParcel(input);
      }

      @Override public OnBoardingScreen[] newArray(int size) {
        return new OnBoardingScreen[size];
      }
    };
    FROM_ORIGINAL.put(OnBoardingScreen.class, ON_BOARDING_SCREEN);
    FROM_PARCELABLE.put(OnBoardingScreenParcel.class, ON_BOARDING_SCREEN);
    // Station registration. A map lookup matches the exact Class object, so an instance of a
    // subclass of any type registered here finds no entry unless its own class is registered too.
    PaperParcels.Delegator<Station, StationParcel> STATION =
    new PaperParcels.Delegator<Station, StationParcel>() {
      @Override public Station unwrap(StationParcel input) {
        return input.data;
      }

      @Override public StationParcel wrap(Station input) {
        return new StationParcel(input);
      }

      @Override public Station[] newArray(int size) {
        return new Station[size];
      }
    };
    FROM_ORIGINAL.put(Station.class, STATION);
    FROM_PARCELABLE.put(StationParcel.class, STATION);
    // FavoritesScreen and the Favorite model further down each get their own delegator and their
    // own keys.
    PaperParcels.Delegator<FavoritesScreen, FavoritesScreenParcel> FAVORITES_SCREEN =
    new PaperParcels.Delegator<FavoritesScreen, FavoritesScreenParcel>() {
      @Override public FavoritesScreen unwrap(FavoritesScreenParcel input) {
        return input.data;
      }

      @Override public FavoritesScreenParcel wrap(FavoritesScreen input) {
        return new FavoritesScreenParcel(input);
      }

      @Override public FavoritesScreen[] newArray(int size) {
        return new FavoritesScreen[size];
      }
    };
    FROM_ORIGINAL.put(FavoritesScreen.class, FAVORITES_SCREEN);
    FROM_PARCELABLE.put(FavoritesScreenParcel.class, FAVORITES_SCREEN);
    // The view_station presenter state uses that package's StateParcel, distinct from the home
    // package's one registered above.
    PaperParcels.Delegator<HomeViewStationPresenter.State, io.bratavex.presentation.mvp.home.view_station.StateParcel> HOME_VIEW_STATION_PRESENTER_STATE =
    new PaperParcels.Delegator<HomeViewStationPresenter.State, io.bratavex.presentation.mvp.home.view_station.StateParcel>() {
      @Override public HomeViewStationPresenter.State unwrap(io.bratavex.presentation.mvp.home.view_station.StateParcel input) {
        return input.data;
      }

      @Override public io.bratavex.presentation.mvp.home.view_station.StateParcel wrap(HomeViewStationPresenter.State input) {
        return new io.bratavex.presentation.mvp.home.view_station.StateParcel(input);
      }

      @Override public HomeViewStationPresenter.State[] newArray(int size) {
        return new HomeViewStationPresenter.State[size];
      }
    };
    FROM_ORIGINAL.put(HomeViewStationPresenter.State.class, HOME_VIEW_STATION_PRESENTER_STATE);
    FROM_PARCELABLE.put(io.bratavex.presentation.mvp.home.view_station.StateParcel.class, HOME_VIEW_STATION_PRESENTER_STATE);
    // LatLngCompat is wrapped the same way as the model classes. Its wrapper, LatLngCompatParcel,
    // comes from the compat package alongside it.
    PaperParcels.Delegator<LatLngCompat, LatLngCompatParcel> LAT_LNG_COMPAT =
    new PaperParcels.Delegator<LatLngCompat, LatLngCompatParcel>() {
      @Override public LatLngCompat unwrap(LatLngCompatParcel input) {
        return input.data;
      }

      @Override public LatLngCompatParcel wrap(LatLngCompat input) {
        return new LatLngCompatParcel(input);
      }

      @Override public LatLngCompat[] newArray(int size) {
        return new LatLngCompat[size];
      }
    };
    FROM_ORIGINAL.put(LatLngCompat.class, LAT_LNG_COMPAT);
    FROM_PARCELABLE.put(LatLngCompatParcel.class, LAT_LNG_COMPAT);
    // The about presenter state uses the about package's StateParcel, kept apart from
    // AboutScreen's wrapper registered earlier.
    PaperParcels.Delegator<AboutPresenter.State, io.bratavex.presentation.mvp.about.StateParcel> ABOUT_PRESENTER_STATE =
    new PaperParcels.Delegator<AboutPresenter.State, io.bratavex.presentation.mvp.about.StateParcel>() {
      @Override public AboutPresenter.State unwrap(io.bratavex.presentation.mvp.about.StateParcel input) {
        return input.data;
      }

      @Override public io.bratavex.presentation.mvp.about.StateParcel wrap(AboutPresenter.State input) {
        return new io.bratavex.presentation.mvp.about.StateParcel(input);
      }

      @Override public AboutPresenter.State[] newArray(int size) {
        return new AboutPresenter.State[size];
      }
    };
    FROM_ORIGINAL.put(AboutPresenter.State.class, ABOUT_PRESENTER_STATE);
    FROM_PARCELABLE.put(io.bratavex.presentation.mvp.about.StateParcel.class, ABOUT_PRESENTER_STATE);
    // StationWithAdditions has its own delegator, separate from Station's. A StationWithAdditions
    // object is wrapped as a StationWithAdditionsParcel only because its exact class is registered
    // here.
    PaperParcels.Delegator<StationWithAdditions, StationWithAdditionsParcel> STATION_WITH_ADDITIONS =
    new PaperParcels.Delegator<StationWithAdditions, StationWithAdditionsParcel>() {
      @Override public StationWithAdditions unwrap(StationWithAdditionsParcel input) {
        return input.data;
      }

      @Override public StationWithAdditionsParcel wrap(StationWithAdditions input) {
        return new StationWithAdditionsParcel(input);
      }

      @Override public StationWithAdditions[] newArray(int size) {
        return new StationWithAdditions[size];
      }
    };
    FROM_ORIGINAL.put(StationWithAdditions.class, STATION_WITH_ADDITIONS);
    FROM_PARCELABLE.put(StationWithAdditionsParcel.class, STATION_WITH_ADDITIONS);
    // HomePresenter.Result pairs with ResultParcel, imported by simple name because no other
    // ResultParcel is used in this class.
    PaperParcels.Delegator<HomePresenter.Result, ResultParcel> RESULT =
    new PaperParcels.Delegator<HomePresenter.Result, ResultParcel>() {
      @Override public HomePresenter.Result unwrap(ResultParcel input) {
        return input.data;
      }

      @Override public ResultParcel wrap(HomePresenter.Result input) {
        return new ResultParcel(input);
      }

      @Override public HomePresenter.Result[] newArray(int size) {
        return new HomePresenter.Result[size];
      }
    };
    FROM_ORIGINAL.put(HomePresenter.Result.class, RESULT);
    FROM_PARCELABLE.put(ResultParcel.class, RESULT);
    // Favorite is the last registration. Once the static block ends, no code in this class adds to
    // or removes from either map.
    PaperParcels.Delegator<Favorite, FavoriteParcel> FAVORITE =
    new PaperParcels.Delegator<Favorite, FavoriteParcel>() {
      @Override public Favorite unwrap(FavoriteParcel input) {
        return input.data;
      }

      @Override public FavoriteParcel wrap(Favorite input) {
        return new FavoriteParcel(input);
      }

      @Override public Favorite[] newArray(int size) {
        return new Favorite[size];
      }
    };
    FROM_ORIGINAL.put(Favorite.class, FAVORITE);
    FROM_PARCELABLE.put(FavoriteParcel.class, FAVORITE);
  }
}
