/*
 * Gives React Native one native module, a ConfigModule built with the given context, and no view
 * managers.
 */
package com.brabevex.android.reactnative.nativemodules.config;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers {@link ConfigModule} with the React instance; it adds no view.
 */
public final class ConfigPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new module is made on each call, in an unmodifiable one-element list.
        return Collections.singletonList(new ConfigModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // The returned empty list is unmodifiable.
        return Collections.emptyList();
    }
}
