/*
 * Splash screen that decides where the app goes next. onCreate starts a background remote config
 * fetch and, alongside it, a chain that loads the dynamic home data only for a customer user. The
 * chain has 2500 ms, and success, error or timeout all end in checkVersionAndNavigate. That method
 * either shows a forced update dialog or opens home or onboarding and finishes this screen. Every
 * subscription is held in one CompositeDisposable, which onDestroy disposes.
 */
package com.brabevex.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.model.User;
import com.brabevex.android.util.SessionManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nytimes.android.external.store3.base.impl.BarCode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SplashActivity extends BrabevexBaseActivity {

    @BindView(R.id.logo_view)
    ImageView logoView;
    @BindView(R.id.logo_motto)
    TextView logoText;
    /**
     * Created in onCreate before anything is added to it; disposing it in onDestroy cancels the
     * pending load, the timeout and the scheduled config fetch.
     */
    CompositeDisposable disposables;

    private String tag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            // FLAG_LAYOUT_NO_LIMITS lets the window's content extend under the system bars.
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The exit transition is set on the window before super.onCreate and setContentView, and
        // overridePendingTransition(0, 0) turns off the default entry animation.
        getWindow().setExitTransition(new Fade());

        requiresSession = false;
        overridePendingTransition(0, 0);
        tag = SplashActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        Analytics.logScreenView("Splash Screen", "Start");

        setContentView(R.layout.activity_splash_new);
        ButterKnife.bind(this);
        disposables = new CompositeDisposable();

        scheduleRemoteConfig();

        // Example: for a customer, fetchCustomerUser emits true and the store fetch runs. For
        // anyone else, it emits IllegalStateException, doOnError deletes the cache file, and the
        // error goes straight to onLoadError. The timeout covers everything above it in the chain,
        // so a fetch slower than 2500 ms also ends in onLoadError, with a TimeoutException.
        SplashActivity thisActivity = this;

        // Loads the dynamic home for customers; navigation continues on success, error or timeout
        disposables.add(
                Observable.defer((Callable) SplashActivity::fetchCustomerUser)
                        .doOnError((Consumer<Throwable>) thisActivity::clearCacheOnError)
                        .flatMap(isCustomer -> thisActivity.fetchDynamicHome((Boolean) isCustomer))
                        .timeout(2500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) list -> thisActivity.onDataLoaded(list),
                                (Consumer<Throwable>) error -> thisActivity.onLoadError(error))
        );

    }

    /**
     * Called through defer, so the session is read on the io thread when the chain is subscribed,
     * not when it is assembled.
     */
    private static ObservableSource fetchCustomerUser() throws Exception {
        User user = SessionManager.getInstance().getUser();
        if (user != null && user.isCustomer()) {
            return Observable.just(true);
        }
        return Observable.error(new IllegalStateException("Not a customer"));
    }

    private void clearCacheOnError(Throwable error) throws Exception {
        // Only the non-customer error leads to deletion. doOnError does not consume the error, so
        // it still reaches onLoadError.
        if (error instanceof IllegalStateException) {
            // Force delete cache
            android.util.Log.d(tag, "deleteTrigger");
            deleteDynamicHomeCache();
        }
    }

    private ObservableSource fetchDynamicHome(Boolean isCustomer)
            throws Exception {
        // Fetches from the application's store under the key "fragment_dynamic_home", and
        // toObservable turns the single result into one emission.
        return ((AgoraApplication) getApplication()).dynamicHomeStore
                .fetch(new BarCode("", "fragment_dynamic_home"))
                .toObservable();
    }

    private void onDataLoaded(List list) throws Exception {
        // The list contents are not read here; only the fact that the data arrived in time
        // matters.
        android.util.Log.d(tag, "API load didn't take much time!");
        checkVersionAndNavigate();
    }

    private void onLoadError(Throwable error) throws Exception {
        // A TimeoutException comes from the 2500 ms timeout operator; every other error is logged
        // with its text.
        if (error instanceof TimeoutException) {
            android.util.Log.e(tag, "Dynamic Home API taking more than 3sec  to open");
        } else {
            android.util.Log.e(tag, "Splash error " + error.toString());
        }
        checkVersionAndNavigate();
    }

    void scheduleRemoteConfig() {
        SplashActivity thisActivity = this;
        // Runs fetchRemoteConfig once on an io worker. The returned disposable is added, so
        // onDestroy cancels the fetch if it has not started yet.
        disposables.add(
                Schedulers.io()
                        .createWorker()
                        .schedule(() -> thisActivity.fetchRemoteConfig())
        );
    }

    private void fetchRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        SplashActivity thisActivity = this;
        // A cache expiration of 0 asks for fresh values on each launch. The listener is tied to
        // this activity, so it is dropped when the activity stops.
        remoteConfig.fetch(0L /*cacheExpiration*/)
                .addOnCompleteListener(this,
                        task -> thisActivity.onRemoteConfigFetched(remoteConfig, task));
    }

    private void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig, Task task) {
        if (task.isSuccessful()) {
            android.util.Log.d(tag, "Fetch Succeeded");
            // activate makes the fetched values visible to getString. checkVersionAndNavigate may
            // already have run with the values that were active before.
            remoteConfig.activate();
        } else {
            android.util.Log.d(tag, "Fetch Failed");
        }
    }


    private void deleteDynamicHomeCache() {
        try {
            // The path is the cache directory plus BarCode.toString() for the same key that
            // fetchDynamicHome uses.
            File file = new File(getApplication().getCacheDir().getAbsolutePath() + "/" +
                    new BarCode("", "fragment_dynamic_home").toString());
            if (file.exists()) {
                if (file.delete()) {
                    android.util.Log.d(tag, "deleteCache: Success");
                } else {
                    android.util.Log.d(tag, "deleteCache:Failure  ");
                }
            }
        } catch (Exception e) {
            // Failures are only logged; navigation does not wait on or depend on this deletion.
            android.util.Log.d(tag, "deleteCache:Failure  " + e.toString());
        }
    }

    @Override
    protected void onConfigLoaded() {
        super.onConfigLoaded();
        // A non-empty home_image URL is preloaded into Glide's cache, so the image is ready when
        // the home screen asks for it.
        String homeUrl = FirebaseRemoteConfig.getInstance().getString("home_image");
        if (!TextUtils.isEmpty(homeUrl)) {
            GlideApp.with(getApplicationContext()).load(homeUrl).preload();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void checkVersionAndNavigate() {
        // Skips navigation if the activity is already finishing, for example when the user left
        // before the load ended.
        if (isFinishing()) {
            return;
        }
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Example: a remote value of 190 shows the update dialog, while 185 goes on to home or
        // onboarding.
        int latestVersion = Integer.valueOf(remoteConfig.getString("min_version_android"));

        // forces an update when the remote minimum version is at least 186
        if (186 <= latestVersion) {
            SplashActivity thisActivity = this;
            new AlertDialog.Builder(this)
                    .setTitle("This version of the app is no longer supported")
                    .setPositiveButton("Update", (dialog, which) -> thisActivity.openPlayStore(dialog, which))
                    .create()
                    .show();
        } else {
            // checks if the user has completed onboarding and calls the respective open methods
            if (SessionManager.getInstance().isOnboardingCompleted() && SessionManager.getInstance().getSelectedCity() != null) {
                openHome();
            } else
                openOnboarding();
        }
    }

    private void openPlayStore(DialogInterface dialog, int which) {
        final String appPackageName = getPackageName();
        try {
            // The market: URI opens the store app. If no app handles it, ActivityNotFoundException
            // falls back to the web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void openHome() {
        if (isFinishing()) {
            return;
        }
        Analytics.logHomeOpened();
        // Names the logo view "logo" for a shared transition before home is started.
        ViewCompat.setTransitionName(logoView, "logo");
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.putExtra("source", "Splash Screen");
        startActivity(homeIntent);
        finish();
    }

    public void openOnboarding() {
        // Unlike openHome, this does not check isFinishing first.
        Intent onboardingIntent = new Intent(this, Setup.class);
        onboardingIntent.putExtra("source", "Splash Screen");
        startActivity(onboardingIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no load or timeout callback reaches the destroyed
        // activity.
        disposables.dispose();
        super.onDestroy();
    }
}
