// Stand-in for react-native-code-push (an npm package whose Android part no Maven registry serves):
// over-the-air JS bundle updates from the CodePush service. Nothing is downloaded: the bundle is
// always the one shipped in the app's assets. It registers no native module.
package com.microsoft.codepush.react;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CodePush implements ReactPackage {

    private static final String ASSETS_BUNDLE_PREFIX = "assets://";
    private static final String DEFAULT_BUNDLE = "index.android.bundle";

    private final String deploymentKey;
    private final boolean debugMode;

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
        this.deploymentKey = deploymentKey;
        this.debugMode = isDebugMode;
    }

    /** The JS bundle to load: the one in the app's assets (no update is ever installed). */
    public static String getJSBundleFile() {
        return ASSETS_BUNDLE_PREFIX + DEFAULT_BUNDLE;
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
