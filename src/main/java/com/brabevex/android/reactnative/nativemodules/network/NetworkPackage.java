/*
 * Supplies React Native with a single NetworkModule, built with the given application context, and
 * no native views.
 */
package com.brabevex.android.reactnative.nativemodules.network;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers {@link NetworkModule} with the React instance; it adds no view.
 */
public final class NetworkPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A fresh NetworkModule is made for each call and returned in an unmodifiable list of one.
        return Collections.singletonList(new NetworkModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No view managers are registered, and the list cannot be added to.
        return Collections.emptyList();
    }
}
