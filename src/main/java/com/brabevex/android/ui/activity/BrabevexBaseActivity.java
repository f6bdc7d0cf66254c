/*
 * A common base for the app's activities. It makes sure a device session exists before the screen
 * is built, offers shared cleanup and dialog helpers, and reacts to app-wide events. onCreate runs
 * checkSession, unless a subclass turns requiresSession off; checkSession reuses, migrates or
 * creates a session keyed on the version string 7.06 and the SessionManager storage. onPostCreate
 * then calls the onConfigLoaded hook. Between onStart and onStop the activity is registered on the
 * default EventBus: a cart event refreshes the user and the cart count, and an auth failure wipes
 * local state through clearEverything.
 */
package com.brabevex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.brabevex.android.AgoraApplication;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.network.PanemTokenHolder;
import com.brabevex.android.cart.CartService;
import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.serviceresumption.ServiceResumption;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.home.dynamichome.DynamicHomeUtil;
import com.brabevex.android.model.DeviceInfo;
import com.brabevex.android.model.Info;
import com.brabevex.android.model.Session;
import com.brabevex.android.model.User;
import com.brabevex.android.payment.PaymentEvents;
import com.brabevex.android.util.AppDataManager;
import com.brabevex.android.util.LocalCache;
import com.brabevex.android.util.PrefsCleaner;
import com.brabevex.android.util.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BrabevexBaseActivity extends AppCompatActivity {

    protected boolean requiredInternetConnection = false;
    public String TAG = BrabevexBaseActivity.class.getSimpleName();

    /**
     * A subclass must change this before super.onCreate runs, because that is where the session
     * check reads it.
     */
    protected boolean requiresSession = true;
    private CompositeDisposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (requiresSession) {
            checkSession();
        }
        // The container lives from onCreate to onDestroy and holds the Rx subscriptions started by
        // fetchCartCount.
        disposable = new CompositeDisposable();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        // onConfigLoaded runs before the superclass's onPostCreate, after the subclass's onCreate
        // has finished.
        onConfigLoaded();
        super.onPostCreate(savedInstanceState);
    }

    // Clears all local data when the saved version differs from the current one and is 2.53 or older.
    void migrateToV2(String lastSavedVersion) {
        // Only the part before the first hyphen is compared. For example, 2.50-rc gives 2.50,
        // which differs from 7.06, and Double.compare(2.53, 2.50) is positive, so everything is
        // cleared; 3.10 gives a negative compare and leaves data alone. A prefix that isn't a
        // number makes parseDouble throw NumberFormatException.
        if (!"7.06".split("-")[0].equals(lastSavedVersion.split("-")[0])) {
            if (Double.compare(2.53, Double.parseDouble(lastSavedVersion.split("-")[0])) >= 0) {
                clearEverything();
            }
        }
    }

    /**
     * The in-memory application session is checked first. If it is missing, or its version is not
     * exactly 7.06, the session stored by SessionManager decides the outcome: no stored session
     * means a new one is created on the server; a stored one with another version is adopted and
     * the new version is reported; otherwise the stored one is adopted as it is.
     */
    private void checkSession() {
        Session session = ((AgoraApplication) getApplication()).getSession();
        if (session != null) {
            // Migration can run twice in one call, once for the in-memory session and once more
            // for the stored one.
            migrateToV2(session.getDeviceAppVersion());
        }
        // Unlike migrateToV2, this test compares the whole string, so a version with a hyphen
        // suffix also goes on to the stored-session path.
        if (session == null || !session.getDeviceAppVersion().equals("7.06")) {
            Session sessionFromSharedPreference = SessionManager.getInstance().getSession();
            if (sessionFromSharedPreference != null) {
                migrateToV2(sessionFromSharedPreference.getDeviceAppVersion().split("-")[0]);
            }
            if (sessionFromSharedPreference == null) {
                // This path reads the city id from SessionManager, so a city must already be
                // stored, or getId fails on null.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceId(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
                deviceInfo.setDeviceOs("android");
                deviceInfo.setDeviceOsVersion(String.valueOf(Build.VERSION.SDK_INT));
                deviceInfo.setDeviceAppVersion("7.06");
                deviceInfo.setDeviceNotificationId(SessionManager.getInstance().getDeviceNotificationId());
                Info info = new Info();
                info.setCityId(SessionManager.getInstance().getCity().getId());
                info.setMedium("android_app");
                info.setAppInfo(deviceInfo);
                // The request is asynchronous, so the activity finishes being created before any
                // session exists.
                AccountApiClient.AuthApi.getAuthApi().createSession(info).enqueue(new Callback<Session>() {

                    @Override
                    public void onResponse(Call<Session> call, Response<Session> response) {
                        try {
                            // Only the token is taken from the response; the version is set
                            // locally. A null body throws inside the try and is only printed, so
                            // no session is saved and the next activity creation tries again.
                            Session session = new Session();
                            session.setDeviceAppVersion("7.06");
                            session.setToken(response.body().getToken());
                            ((AgoraApplication) getApplication()).setSession(session);
                            SessionManager.getInstance().saveSession(session);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Session> call, Throwable t) {
                        Log.d("Error", " " + t.getMessage());
                    }
                });

            } else if (!sessionFromSharedPreference.getDeviceAppVersion().split("-")[0].equals("7.06".split("-")[0])) {
                ((AgoraApplication) getApplication()).setSession(sessionFromSharedPreference);
                JsonObject updateDeviceUrl = new JsonObject();
                try {
                    updateDeviceUrl.addProperty("device_app_version", "7.06");
                } catch (Exception e) {

                }
                // The adopted session is already in the application before this call. Only a
                // successful reply rewrites its stored version, so after a failure the next
                // activity creation sends the update again.
                AccountApiClient.AuthApi.getPanemApi().updateDevice(updateDeviceUrl, "panem/update_device").enqueue(new Callback<Session>() {
                    @Override
                    public void onResponse(Call<Session> call, Response<Session> response) {
                        if (response.isSuccessful()) {
                            sessionFromSharedPreference.setDeviceAppVersion("7.06");
                            SessionManager.getInstance().saveSession(sessionFromSharedPreference);
                        }
                    }

                    @Override
                    public void onFailure(Call<Session> call, Throwable t) {
                        if (t.getMessage() != null) {
                            Log.d(TAG, t.getMessage());
                        }
                    }
                });
            } else {
                ((AgoraApplication) getApplication()).setSession(sessionFromSharedPreference);
                Log.d("USER_SESSION", "Session found");
            }
        }
    }

    /**
     * Returns true when a network is available. Otherwise it shows a dialog whose Ok button
     * finishes this activity, and returns false.
     */
    public boolean checkConnectivity() {
        if (!PrefsCleaner.isNetworkAvailable(this)) {
            AlertDialog.Builder networkDialog = new AlertDialog.Builder(this);
            networkDialog.setTitle("No Internet connection.");
            networkDialog.setMessage("Please connect to internet and try again.");
            networkDialog.setPositiveButton("Ok", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            networkDialog.show();
            return false;
        } else {
            return true;
        }


    }

    /**
     * Returns true after starting SplashActivity, so the caller can stop its own work; it returns
     * false when a city is stored.
     */
    public boolean checkCityForNull() {
        if (SessionManager.getInstance().getCity() == null) {
            SessionManager.getInstance().setCitySelected(false);
            Intent intent = new Intent(BrabevexBaseActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Does the same check as checkCityForNull, but on an IO thread and without returning a result,
     * so the caller can't tell whether a redirect happened.
     */
    public void isCitySelected() {
        Schedulers.io()
                .scheduleDirect(() -> {
                    if (SessionManager.getInstance().getCity() == null) {
                        SessionManager.getInstance().setCitySelected(false);
                        Intent intent = new Intent(BrabevexBaseActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

    }


    /**
     * An empty hook for subclasses, called from onPostCreate.
     */
    protected void onConfigLoaded() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the sticky CartEvent is delivered as soon as the activity registers, an event
        // posted while no activity was started still gets handled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on a background thread and only when a user is stored. On a successful reply the user
     * is saved in both the application and SessionManager, the cart count is refreshed, and all
     * sticky events are removed so the next activity to register does not run this again. A
     * failure does nothing and leaves the sticky event in place for the next registration.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void updateUser(PaymentEvents.CartEvent cartEvent) {
        if (SessionManager.getInstance().getUser() != null) {
            AccountApiClient.AuthApi.getPanemApi().getUser().enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if (response.isSuccessful()) {
                        ((AgoraApplication) getApplication()).setUser(response.body());
                        SessionManager.getInstance().saveUser(response.body());

                        // update number of items in cart
                        fetchCartCount();
                        EventBus.getDefault().removeAllStickyEvents();
                    }

                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {

                }
            });

        }
    }

    public void fetchCartCount() {
        // Returns quietly when called before onCreate has created the container.
        if (disposable == null) {
            return;
        }
        // A stored count of -1 is passed as null; any other stored count is passed through as it
        // is. The result is handled on the main thread: a non-null summary stores its count, and
        // errors are only logged.
        disposable.add(
                CartService.getInstance().getCartSummary(SessionManager.getInstance().getCartCount() != -1 ? SessionManager.getInstance().getCartCount() : null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((CartSummary response) -> {
                                    if (response != null)
                                        SessionManager.getInstance().setCartCount(response.getCount());
                                }
                                , (Throwable throwable) -> {
                                    if (throwable.getMessage() == null) {
                                        Log.d("Exception", "No Network Response");
                                    } else {
                                        Log.d("network", throwable.getMessage());
                                    }
                                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any cart request still in flight, so its callback no longer runs after
        // the activity is gone.
        disposable.dispose();
        super.onDestroy();
    }


    /**
     * Handled on the main thread because clearEverything starts an activity and finishes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authFailed(PaymentEvents.AuthFailedEvent authFailedEvent){
         clearEverything();
    }

    /**
     * Logs out and wipes the session, preferences, caches, analytics state and both tokens, which
     * are set to empty strings, then starts SplashActivity.
     */
    protected void clearEverything(){
        DynamicHomeUtil.clearCache(((AgoraApplication)getApplication()));
        LoginManager.getInstance().logOut();
        SessionManager.getInstance().clearSession();
        PrefsCleaner.clear(this);
        ServiceResumption.ServiceResumptionRelay.reset();
        ((AgoraApplication) getApplication()).setLoggedIn(false);
        ((AgoraApplication) getApplication()).setUser(null);
        PanemTokenHolder.token = "";
        PanemTokenHolder.sessionToken = "";
        EventBus.clearCaches();
        Analytics.clear();
        AppDataManager.getInstance().getStore().clear();
        AppDataManager.getInstance().getStore().clearDynamic();
        LocalCache.Companion.clear();
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so no screen from the old
        // session stays reachable.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a dialog that can't be cancelled, with the order id as the title and the reason as the
     * message. Ok returns a HomeActivity to its home view; any other activity is finished.
     */
    public void cannotCheckoutDialog(String reason, String orderId) {
        AlertDialog.Builder cannotCheckout = new AlertDialog.Builder(BrabevexBaseActivity.this);
        cannotCheckout.setCancelable(false);
        cannotCheckout.setTitle(orderId);
        cannotCheckout.setMessage(reason);
        cannotCheckout.setPositiveButton("Ok", (dialog, which) -> {
            dialog.dismiss();
            if ((Object) BrabevexBaseActivity.this instanceof HomeActivity) {
                ((HomeActivity) (Object) BrabevexBaseActivity.this).showHome();
            } else {
                finish();
            }
        });
        cannotCheckout.show();
    }
}
