/*
 * Hosts a React Native screen inside an AppCompat activity. Callers start it through launch or the
 * Companion, passing a JS component name under the "path" extra and an optional Bundle of initial
 * props. onCreate then builds a ReactInstanceManager with the native packages and mounts that
 * component in a gesture-handler root view. The lifecycle callbacks forward pause, resume,
 * destroy, activity results and back presses to the manager so JS sees the host state. Each
 * forward is skipped while the manager is null, which is the case when onCreate finished early for
 * a missing path.
 */
package com.brabevex.android.reactnative;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.android.react.lottie.LottiePackage;
import com.azendoo.reactnativesnackbar.SnackbarPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.brabevex.android.reactnative.nativemodules.config.ConfigPackage;
import com.brabevex.android.reactnative.nativemodules.navigation.NavigationPackage;
import com.brabevex.android.reactnative.nativemodules.network.NetworkPackage;
import com.horcrux.svg.SvgPackage;
import com.microsoft.codepush.react.CodePush;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage;

public final class ReactNativeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Single shared instance that the static launch delegates to.
     */
    public static final Companion companion = new Companion();
    /**
     * Request code that onActivityResult matches to recognise the overlay-permission result.
     */
    private final int overlayRequestCode = 1;
    /**
     * Null until onCreate builds it, and it stays null when the activity finishes because no path
     * was given.
     */
    private ReactInstanceManager instanceManager;
    private ReactRootView rootView;

    public static final class Companion {

        private Companion() {
        }

        /**
         * Puts the component name under "path" and, only when non-null, the props under
         * "initial_prop"; FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this
         * screen.
         */
        public final void startReactNativeActivity(Context context, String reactNativePath, Bundle bundle) {
            Intent intent = new Intent(context, ReactNativeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("path", reactNativePath);
            if (bundle != null) {
                intent.putExtra("initial_prop", bundle);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a component name there is nothing to mount, so the activity closes before any
        // React setup and the later callbacks find both fields null.
        if (!getIntent().hasExtra("path")) {
            finish();
            return;
        }
        postponeEnterTransition();
        Context context = this;
        // The native libraries must be loaded before the React instance is built.
        SoLoader.init(context, false);
        this.rootView = new RNGestureHandlerEnabledRootView(context);
        // The packages listed here decide which native modules JS can reach, including the Config,
        // Network and Navigation modules; developer support is off, so the bundle comes from the
        // file CodePush reports rather than from a dev server.
        this.instanceManager = ReactInstanceManager.builder().setApplication(getApplication()).setCurrentActivity(this).setBundleAssetName("index.android.bundle").setJSMainModulePath("index").addPackage(new MainReactPackage()).addPackage(new RNGestureHandlerPackage()).addPackage(new SafeAreaContextPackage()).addPackage(new ConfigPackage()).addPackage(new NetworkPackage()).addPackage(new NavigationPackage()).addPackage(new SvgPackage()).addPackage(new LottiePackage()).addPackage(new SnackbarPackage()).addPackage(new ReactNativeFirebaseAppPackage()).addPackage(new ReactNativeFirebaseCrashlyticsPackage()).addPackage(new CodePush("YOUR_CODEPUSH_DEPLOYMENT_KEY", getApplicationContext(), false)).setJSBundleFile(CodePush.getJSBundleFile()).setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        ReactRootView reactRootView = this.rootView;
        if (reactRootView != null) {
            // Mounts the component named by "path" with "initial_prop" as its props;
            // getBundleExtra returns null when the activity was launched without a bundle.
            reactRootView.startReactApplication(this.instanceManager, getIntent().getStringExtra("path"), getIntent().getBundleExtra("initial_prop"));
        }
        setContentView(this.rootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Overlay permission result; the outcome of the check is not used.
        if (requestCode == this.overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
        ReactInstanceManager reactInstanceManager = this.instanceManager;
        if (reactInstanceManager != null) {
            // Forwarding the result lets modules registered as activity event listeners, such as
            // NavigationModule, receive results for activities they started through the React
            // context.
            reactInstanceManager.onActivityResult(this, requestCode, resultCode, intent);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves back unhandled; it goes straight to the platform
        // behavior and skips this class's onBackPressed, which would hand the press to JS again.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReactInstanceManager reactInstanceManager = this.instanceManager;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReactInstanceManager reactInstanceManager = this.instanceManager;
        if (reactInstanceManager != null) {
            // Passing this activity as the back-button handler is what lets the manager reach
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReactInstanceManager reactInstanceManager = this.instanceManager;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        ReactRootView reactRootView = this.rootView;
        if (reactRootView != null) {
            // Unmounting after onHostDestroy detaches the JS component from the root view that is
            // being torn down.
            reactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        ReactInstanceManager reactInstanceManager = this.instanceManager;
        if (reactInstanceManager != null) {
            // JS gets the first chance at handling back; if it does not handle it, the manager
            // calls invokeDefaultOnBackPressed.
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public static final void launch(Context context, String reactNativePath, Bundle bundle) {
        companion.startReactNativeActivity(context, reactNativePath, bundle);
    }
}
