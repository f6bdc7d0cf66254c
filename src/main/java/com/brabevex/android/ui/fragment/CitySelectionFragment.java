/*
 * Onboarding screen that lists cities and turns a tap into a device session for the chosen city.
 * onCreate parses a JSON array of cities from the "cities" remote-config string, then starts a
 * fetch; on success the string is parsed again and the list rebuilt. Up to 8 cities go into a
 * hidden two-column grid that is filled off the main thread and revealed with a layout animation,
 * gated by the started and listShown flags; more cities get a plain single-column list. A tap
 * either reports the city already in the session to the SetupEventListener, or first creates a
 * session through AccountApiClient and stores it with the city.
 */
package com.brabevex.android.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.xwray.groupie.GroupAdapter;
import com.brabevex.android.AgoraApplication;
import com.brabevex.android.R;
import com.brabevex.android.adapter.CityAdapter;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.listener.CityClickListener;
import com.brabevex.android.listener.SetupEventListener;
import com.brabevex.android.model.City;
import com.brabevex.android.model.DeviceInfo;
import com.brabevex.android.model.Info;
import com.brabevex.android.model.Session;
import com.brabevex.android.ui.activity.Setup;
import com.brabevex.android.ui.view.CityItem;
import com.brabevex.android.util.UserSession;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitySelectionFragment extends BrabevexFragment implements CityClickListener {
    public static String layoutArgKey = "layout";
    /**
     * Display height in pixels, written in onCreate from the activity's metrics. It is static, so
     * every instance shares it.
     */
    public static int screenHeight;

    SetupEventListener setupListener;
    List<City> cities;

    ProgressDialog progressDialog;
    Activity activity;
    ViewGroup container;
    RecyclerView cityList;
    Disposable disposable;
    /**
     * Set in onStart; setUserVisibleHint animates only after this, when the views exist.
     */
    private Boolean started;
    /**
     * Becomes true once the list is visible, so setUserVisibleHint will not animate it again.
     */
    private Boolean listShown;

    public CitySelectionFragment () {
        disposable = null;
        started = false;
        listShown = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // A Setup activity with noLookBack shows the list at once and skips the entry animation.
        if(activity instanceof Setup && ((Setup) activity).noLookBack) {
            cityList.setVisibility(View.VISIBLE);
            listShown = true;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String citiesJson = mFirebaseRemoteConfig.getString("cities");
        // The cached string is parsed right away so the list can be built before the fetch ends.
        cities = parseCities(citiesJson, City[].class);

        fetchRemoteConfig(mFirebaseRemoteConfig);
        Log.d(logTag, cities.get(0).toString());
    }

    /**
     * Gson fills an array of the given type, and Arrays.asList wraps it in a fixed-size list
     * backed by that array, so add or remove on the result throws.
     */
    public static <T> List<T> parseCities(String s, Class<T[]> clazz) {
        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(s, clazz));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Animates only the first time the page becomes visible after onStart; swiping back to it
        // later does nothing because listShown is already true.
        if(started && isVisibleToUser && !listShown) {
            animateList(cityList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        View view = inflater.inflate(R.layout.onboarding_view_page_city_select, container, false);
        return view;
    }

    public static CitySelectionFragment newInstance(int layout) {
        Bundle args = new Bundle();
        CitySelectionFragment fragment = new CitySelectionFragment();

        args.putInt(layoutArgKey, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup List

        cityList = view.findViewById(R.id.citySelectionList);
        setupCityList(view);
    }

    private void setupCityList(View view) {
        // More than 8 cities: single-column list, otherwise an animated two-column grid
        AppCompatTextView selectCityTextView = view.findViewById(R.id.city_select_sub_heading);
        if(cities.size() > 8) {
            cityList.setNestedScrollingEnabled(false);
            cityList.setLayoutManager(new GridLayoutManager(getContext(), 1));
            CityAdapter cityAdapter = new CityAdapter(cities, this);
            cityList.setAdapter(cityAdapter);
        } else {

            // Hidden until animateList reveals it, either from setUserVisibleHint or below when
            // the list was already shown.
            cityList.setVisibility(View.INVISIBLE);
            cityList.setNestedScrollingEnabled(false);
            cityList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            GroupAdapter adapter = new GroupAdapter<>();
            cityList.setAdapter(adapter);

            // Image mapping runs on an io thread and the finished list is added to the adapter on
            // the main thread. The Disposable lets onDestroy stop a delivery that has not happened
            // yet.
            disposable = Observable.fromIterable(cities)
                    .map(city -> {
                        return assignCityImage(city);
                    })
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cities1 -> populateAdapter(adapter, cities1));

            // When the list is rebuilt after the remote-config fetch, a list that was already
            // revealed animates again instead of staying invisible.
            if (listShown){
                animateList(cityList);
            }
        }
    }

    private void populateAdapter(GroupAdapter adapter, List<City> cities) {
        for(City city: cities) {
            // Each item's tap goes through onCityTapped into selectCity, the same end point as
            // onCityClick for the single-column list.
            adapter.add(new CityItem(city, city1 -> onCityTapped(city1)));
        }
    }

    /**
     * Returns Kotlin's Unit so the lambda given to CityItem yields that type.
     */
    private Unit onCityTapped(City city) {
        selectCity(city);
        return Unit.INSTANCE;
    }

    private void animateList(RecyclerView cityList) {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(cityList.getContext(), R.anim.grid_layout_animation_from_bottom);
        cityList.setLayoutAnimation(controller);
        // notifyDataSetChanged makes the rows lay out again, and scheduleLayoutAnimation makes
        // that next layout play the animation.
        cityList.getAdapter().notifyDataSetChanged();
        cityList.scheduleLayoutAnimation();

        this.cityList.setVisibility(View.VISIBLE);
        listShown = true;
    }

    private City assignCityImage(City city) {
        // Names must match exactly, including case; any other name, such as "bengaluru", gets a
        // null image.
        switch (city.getName()) {
            case "Bengaluru":
                city.setLocalImageUrl(R.drawable.ic_bengaluru);
                break;
            case "Mumbai":
                city.setLocalImageUrl(R.drawable.ic_mumbai);
                break;
            case "Pune":
                city.setLocalImageUrl(R.drawable.ic_pune);
                break;
            case "Delhi":
                city.setLocalImageUrl(R.drawable.ic_new_delhi);
                break;
            case "Gurugram":
                city.setLocalImageUrl(R.drawable.ic_gurugram);
                break;
            case "Hyderabad":
                city.setLocalImageUrl(R.drawable.ic_hyderabad);
                break;
            case "Noida":
                city.setLocalImageUrl(R.drawable.ic_noida);
                break;
            case "Chennai":
                city.setLocalImageUrl(R.drawable.ic_chennai);
                break;
            default:
                city.setLocalImageUrl(null);
        }
        return city;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SetupEventListener; otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            activity = (Activity) context;
            setupListener = (SetupEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity() + " must implement SetupEventListner");
        }
    }

    public void selectCity(City city) {
        // Tapping the city already in the session again skips the network and reports the
        // selection at once.
        if(UserSession.getInstance().getCity() != null && UserSession.getInstance().getCity().equals(city)) {
            if(setupListener != null) {
                setupListener.onCitySelected();
            }

        } else {
            // The city is stored only once the session request succeeds, so a failed registration
            // is retried on the next tap.
            registerDevice(city);
        }
        // Tracked on both paths, before any session request has finished.
        Analytics.trackCitySelected(city.getName(), "onboarding");
    }

    private void registerDevice(City city) {
        // The dialog opens first and is dismissed in both callbacks, whatever the outcome.
        showProgressDialog();

        DeviceInfo appInfo = new DeviceInfo();

        // The device is identified by ANDROID_ID; the same id is read again when the session is
        // stored.
        String deviceID = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        appInfo.setDeviceId(deviceID);
        appInfo.setDeviceOs("android");
        appInfo.setDeviceOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        appInfo.setDeviceAppVersion("4.77");

        appInfo.setDeviceNotificationId(UserSession.getInstance().getNotificationId());

        final Info info = new Info();
        info.setCityId(city.getId());
        info.setMedium("android_app");
        info.setAppInfo(appInfo);

        AccountApiClient.Provider.getService()
                .createSession(info)
                .enqueue(new Callback<Session>() {
                    @Override
                    public void onResponse(Call<Session> call, Response<Session> response) {
                        // Dismissed before the status check, so an unsuccessful response just
                        // closes the dialog with no message.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (response.isSuccessful()) {
                            try {
                                // Skipped if the fragment was detached while waiting, since
                                // getActivity would then return null.
                                if (getActivity() != null) {
                                    final Session session = new Session();
                                    session.setDeviceAppVersion("4.77");
                                    session.setToken(response.body().getToken());
                                    session.setDeviceId(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                                    ((AgoraApplication)getActivity().getApplication()).setSession(session);
                                    UserSession.getInstance().setSession(session);
                                    UserSession.getInstance().setCity(city);

                                    if (setupListener != null) {
                                        setupListener.onCitySelected();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while storing the session, such as a missing body,
                                // shows the connection toast instead of crashing.
                                Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Session> call, Throwable t) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    public void showProgressDialog() {
        // Runs only when attached, since the dialog needs the activity; otherwise progressDialog
        // keeps its earlier value, which the callbacks' null and isShowing checks cover.
        if (isAdded()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending city-list delivery so populateAdapter does not run after destruction.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // A dialog that is still showing is cancelled so it does not outlive the fragment.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void fetchRemoteConfig(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        if (getActivity() != null) {
            // Registering the listener with the activity removes it when that activity stops, so a
            // later result is dropped.
            mFirebaseRemoteConfig.fetch()
                    .addOnCompleteListener(getActivity(), (OnCompleteListener<Void>) task -> onConfigFetched(task));
        }
    }

    private void onConfigFetched(Task<Void> task) {
        // A failed fetch keeps the list built from the cached string. On success the list is
        // rebuilt only if the view exists; otherwise onViewCreated later builds it from the new
        // cities.
        if(task.isSuccessful()) {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            cities = parseCities(mFirebaseRemoteConfig.getString("cities"), City[].class);

            if(getView() != null) {
                setupCityList(getView());
            }
        }
    }

    @Override
    public void onCityClick(City city) {
        // Taps from CityAdapter in the single-column list arrive here.
        selectCity(city);
    }
}
