/*
 * Registers the navigation bridge with React Native: one NavigationModule built on the given
 * context, and no view managers.
 */
package com.brabevex.android.reactnative.nativemodules.navigation;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers {@link NavigationModule} with the React instance; it adds no view.
 */
public final class NavigationPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call makes a fresh NavigationModule, wrapped in an unmodifiable single-element
        // list.
        return Collections.singletonList(new NavigationModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No view managers; adding to this empty list throws.
        return Collections.emptyList();
    }
}
