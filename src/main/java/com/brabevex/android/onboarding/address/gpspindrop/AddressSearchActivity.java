/*
 * Lets the user find an address with Places autocomplete, limited to India and to the current
 * city's rectangle, or go straight to a map. Typed text passes through an Rx filter and debounce
 * into buildAutoCompleteRequestFromQuery, whose predictions replace the rows in placesAdapter as
 * PlaceResultItem entries. Tapping a row fetches that place's location and opens
 * AddressMapsActivity with it; the locate-on-map button instead asks for fine location permission
 * and opens the map with no coordinates. The city comes from the "city_id" intent extra, with -1
 * meaning absent, and an OK reply from the map is handed back to this activity's caller.
 */
package com.brabevex.android.onboarding.address.gpspindrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.xwray.groupie.ViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brabevex.android.R;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.ui.view.EditTextWithClear;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationRestriction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressSearchActivity extends AppCompatActivity {
  /**
   * Request code, set to 15 in the constructor, that onActivityResult compares against to
   * recognise the map screen's reply.
   */
  private final int LOCATE_ON_MAP;

  /**
   * Shared by the search callback, which replaces its contents, and the clear action, which
   * empties it.
   */
  @NotNull
  final GroupAdapter<ViewHolder> placesAdapter;

  /**
   * Created in initializePlacesSDK; the request methods check it for null before sending anything.
   */
  private PlacesClient placesClient;

  /**
   * One token is created in onCreate and reused by every autocomplete request this activity sends.
   */
  private AutocompleteSessionToken sessionToken;

  /**
   * Holds the text-change subscription so onDestroy can stop it.
   */
  private CompositeDisposable disposable;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_search);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    ActionBar supportActionBar = this.getSupportActionBar();
    if(supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Places is set up before the views so placesClient and sessionToken exist before any query
    // can be typed.
    this.initializePlacesSDK();
    this.initialViewsForSearch();
  }

  @Override
  protected void onDestroy() {
    // Disposing keeps debounced queries from reaching a destroyed activity.
    if(this.disposable != null) {
      this.disposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(@Nullable MenuItem item) {
    // A null item gives a null id, which falls through to the superclass.
    Integer itemId = item != null?Integer.valueOf(item.getItemId()):null;
    boolean handled;
    // The toolbar Up arrow closes the screen without setting a result.
    if(itemId != null && itemId.intValue() == android.R.id.home) {
      this.finish();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  private final void initializePlacesSDK() {
    Places.initializeWithNewPlacesApiEnabled(this.getApplicationContext(), "YOUR_PLACES_API_KEY");
    this.placesClient = Places.createClient((Context)this);
    sessionToken = AutocompleteSessionToken.newInstance();
  }

  private final void initialViewsForSearch() {
    EditTextWithClear searchField = (EditTextWithClear)findViewById(R.id.searchField);
    if(searchField != null) {
      searchField.requestFocus();
    }

    // Text changes longer than two characters, rate-limited to 500 ms, start an autocomplete request.
    this.disposable = new CompositeDisposable();
    if(this.disposable != null){
      // skipInitialValue drops the text emitted on subscription. For example, typing "ab" is
      // filtered out, while typing "abc" then "abcd" within 500 ms sends one request, for "abcd".
      this.disposable.add(RxTextView.textChanges((EditTextWithClear)findViewById(R.id.searchField)).skipInitialValue().filter((Predicate<CharSequence>)(new Predicate<CharSequence>() {
        @Override
        public final boolean test(@NotNull CharSequence query) {
          Intrinsics.checkNotNullParameter(query, "query");
          return query.length() > 2;
        }
      })).debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<CharSequence>)(new Consumer<CharSequence>() {
        @Override
        public final void accept(CharSequence it) {
          // observeOn moves delivery to the main thread, because debounce emits on RxJava's
          // computation scheduler.
          AddressSearchActivity.this.buildAutoCompleteRequestFromQuery(it.toString());
        }
      })));
    }

    RecyclerView view = (RecyclerView)findViewById(R.id.placesSuggestionList);

    // Suggestions are shown in a plain vertical list backed by placesAdapter.
    view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
    view.setAdapter(placesAdapter);

    final RxPermissions rxPermissions = new RxPermissions(this);

    final Button locateOnMapButton = (Button) findViewById(R.id.locateOnMapButton);
    locateOnMapButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each click asks for the permission again. If granted, the map opens with no coordinates;
        // if denied, a toast is shown and the user stays here.
        rxPermissions.request(new String[] {"android.permission.ACCESS_FINE_LOCATION"}).subscribe(new Consumer<Boolean>() {
          @Override
          public final void accept(Boolean it) {
            Intrinsics.checkNotNullExpressionValue(it, "granted");
            if (it.booleanValue()) {
              // getIntExtra returns -1 when there is no city extra, and startMapsActivity then
              // leaves city_id out.
              AddressSearchActivity.this.startMapsActivity(null, getIntent().getIntExtra("city_id", -1));

            } else {
              Toast.makeText(AddressSearchActivity.this, "We need location permission to show your location", Toast.LENGTH_SHORT).show();

            }

          }


        });

      }
    });



    // Callback for the search field's clear button that empties the suggestion list; Lambda(0)
    // marks it as taking no arguments, and invoke returns Unit.
    class ClearPlacesAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        clearPlaces();
        return Unit.INSTANCE;
      }

      public final void clearPlaces() {
        AddressSearchActivity.this.placesAdapter.clear();
      }

      ClearPlacesAction() {
        super(0);
      }
    }

    ((EditTextWithClear) findViewById(R.id.searchField)).setOnTextClearListener(new ClearPlacesAction());

  }

  /**
   * Sends one autocomplete request for the query, then replaces the suggestion list with one
   * PlaceResultItem per prediction.
   */
  private final void buildAutoCompleteRequestFromQuery(String query) {

    LocationRestriction bounds = null;

    // Any failure reading the bounds is caught and printed: no config for the city, a list that is
    // too short, or a non-number entry. bounds then stays null, and null is passed to the builder.
    try {
      List cityBounds;

      // Expected shape is [[swLat, swLng], [neLat, neLng]]. For example, [[12.8, 77.4], [13.1,
      // 77.8]] gives a south-west corner of (12.8, 77.4) and a north-east corner of (13.1, 77.8).
      cityBounds = (List) RemoteConfigService.getLocationBoundsForCityId(this.getIntent().getIntExtra("city_id",-1));

      if(cityBounds == null) {
        // throwNpe throws a NullPointerException, which the catch below absorbs like any other
        // bounds error.
        Intrinsics.throwNpe();
      }

      double southWestLatitude = ((Number)((List)cityBounds.get(0)).get(0)).doubleValue();
      double southWestLongitude = ((Number)((List)cityBounds.get(0)).get(1)).doubleValue();
      LatLng southWest = new LatLng(southWestLatitude, southWestLongitude);
      double northEastLatitude = ((Number)((List)cityBounds.get(1)).get(0)).doubleValue();
      double northEastLongitude = ((Number)((List)cityBounds.get(1)).get(1)).doubleValue();
      LatLng northEast = new LatLng(northEastLatitude, northEastLongitude);
      bounds = RectangularBounds.newInstance(southWest, northEast);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Country is always "IN", and the shared session token ties every query from this activity to
    // one session.
    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
        .setLocationRestriction(bounds)
        .setCountries("IN")
        .setSessionToken(sessionToken)
        .setQuery(query)
        .build();

    Intrinsics.checkNotNullExpressionValue(request, "FindAutocompletePredicti\u2026\n                .build()");
    if(this.placesClient != null) {
      Task autoCompleteTask = this.placesClient.findAutocompletePredictions(request);
      if(autoCompleteTask != null) {
        // The success listener runs on the main thread, so it can touch the adapter and views
        // directly.
        Task successTask = autoCompleteTask.addOnSuccessListener((OnSuccessListener)(new OnSuccessListener<FindAutocompletePredictionsResponse>() {

          @Override
          public final void onSuccess(@Nullable FindAutocompletePredictionsResponse response) {
            Section itemList = new Section();
            if(response != null) {
              List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
              if(predictions != null) {
                Iterator<AutocompletePrediction> iterator = predictions.iterator();

                while(iterator.hasNext()) {
                  AutocompletePrediction autoCompletePrediction = iterator.next();
                  Intrinsics.checkNotNullExpressionValue(autoCompletePrediction, "autoCompletePrediction");
                  String text = autoCompletePrediction.getPlaceId();
                  Intrinsics.checkNotNullExpressionValue((Object)text, "autoCompletePrediction.placeId");
                  String placeId = text;
                  // Passing a null style returns plain text with no highlight spans.
                  text = autoCompletePrediction.getPrimaryText((CharacterStyle)null).toString();
                  String placeName = text;
                  text = autoCompletePrediction.getSecondaryText((CharacterStyle)null).toString();
                  String areaOrCityName = text;
                  // Each row's click calls getPlaceFromPlaceId with that row's own placeId.
                  itemList.add(new PlaceResultItem(placeId, placeName, areaOrCityName, (Function1)(new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                      this.invoke((String)arg);
                      return Unit.INSTANCE;
                    }

                    public final void invoke(@NotNull String placeId) {
                      Intrinsics.checkNotNullParameter(placeId, "placeId");
                      AddressSearchActivity.this.getPlaceFromPlaceId(placeId);
                    }
                  })));
                }
              }
            }

            // The new section replaces all earlier rows, so a null response or one with no
            // predictions leaves the list empty.
            AddressSearchActivity.this.placesAdapter.clear();
            AddressSearchActivity.this.placesAdapter.add((Group)itemList);
            AddressSearchActivity activity = AddressSearchActivity.this;
            RecyclerView suggestionList = (RecyclerView)activity.findViewById(R.id.placesSuggestionList);
            Intrinsics.checkNotNullExpressionValue(suggestionList, "placesSuggestionList");
            activity.runLayoutAnimation(suggestionList);
          }
        }));
        if(successTask != null) {
          // Failures are only printed; the suggestions already on screen stay as they were.
          successTask.addOnFailureListener((OnFailureListener)(new OnFailureListener() {
            @Override
            public final void onFailure(@NotNull Exception it) {
              Intrinsics.checkNotNullParameter(it, "it");
              it.printStackTrace();
            }
          }));
        }
      }
    }
  }

  /**
   * Loads the slide-up layout animation, notifies the adapter so the rows are laid out again, then
   * schedules the animation to play on that next layout.
   */
  final void runLayoutAnimation(@NotNull RecyclerView recyclerView) {
    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_anim_slide_up);
    recyclerView.setLayoutAnimation(controller);
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    if(adapter != null) {
      adapter.notifyDataSetChanged();
    }

    recyclerView.scheduleLayoutAnimation();
  }

  /**
   * Fetches only the location and display name for the chosen prediction, then opens the map at
   * that location with the intent's city id.
   */
  final void getPlaceFromPlaceId(@NotNull String placeId) {
    List placeFields = java.util.Arrays.asList(new Place.Field[]{Place.Field.LOCATION, Place.Field.DISPLAY_NAME});
    FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.newInstance(placeId, placeFields);
    Intrinsics.checkNotNullExpressionValue(fetchPlaceRequest, "FetchPlaceRequest.newIns\u2026nce(placeId, placeFields)");
    if(this.placesClient != null) {
      Task fetchTask = this.placesClient.fetchPlace(fetchPlaceRequest);
      if(fetchTask != null) {
        Task successTask = fetchTask.addOnSuccessListener((OnSuccessListener)(new OnSuccessListener<FetchPlaceResponse>() {
          @Override
          public final void onSuccess(FetchPlaceResponse response) {
            Intrinsics.checkNotNullExpressionValue(response, "response");
            Place placeResult = response.getPlace();
            Intrinsics.checkNotNullExpressionValue(placeResult, "response.place");
            // If the place has no location, startMapsActivity skips the latlng extra and the map
            // opens without coordinates.
            LatLng place = placeResult.getLocation();
            AddressSearchActivity.this.startMapsActivity(place,getIntent().getIntExtra("city_id", -1));
          }
        }));

        if(successTask != null) {
          successTask.addOnFailureListener((OnFailureListener)(new OnFailureListener() {
            @Override
            public final void onFailure(@NotNull Exception exception) {
              Intrinsics.checkNotNullParameter(exception, "exception");
              // Only ApiException failures are logged, under tag "ASA"; other exceptions are
              // ignored.
              if(exception instanceof ApiException) {
                Log.e("ASA", "Place not found: " + exception.getMessage());
              }
            }
          }));
        }
      }
    }
  }

  /**
   * Starts AddressMapsActivity for a result. "latlng" is added only for non-null coordinates, and
   * "city_id" only when it is not the -1 sentinel; for example, (null, 7) sends just city_id=7.
   */
  final void startMapsActivity(@Nullable LatLng latlngArg, @Nullable Integer cityId) {
    Intent intent = new Intent((Context)this, AddressMapsActivity.class);
    if(latlngArg != null) {
      intent.putExtra("latlng", (Parcelable) latlngArg);
    }

    if(cityId != null && cityId.intValue() != -1) {
      intent.putExtra("city_id", cityId.intValue());
    }

    this.startActivityForResult(intent, this.LOCATE_ON_MAP);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK reply to LOCATE_ON_MAP is forwarded: the map's data becomes this activity's
    // result and the search closes. A cancelled map leaves the user here to search again.
    if(requestCode == this.LOCATE_ON_MAP && resultCode == RESULT_OK) {
      setResult(resultCode, data);
      this.finish();
    }
  }

  /**
   * The request code and adapter are set here, before onCreate wires the views that use them.
   */
  public AddressSearchActivity() {
    this.LOCATE_ON_MAP = 15;
    this.placesAdapter = new GroupAdapter<>();
  }
}
