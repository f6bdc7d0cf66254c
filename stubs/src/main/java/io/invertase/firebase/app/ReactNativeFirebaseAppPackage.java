// Stand-in for @react-native-firebase/app (Firebase app module for React Native), an npm package whose Android part no Maven registry serves. The app's
// React Native screen (reactnative/ReactNativeActivity) registers it. It registers no native module
// and no view manager: the JS bundle that would use them does not run in this build.
package io.invertase.firebase.app;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReactNativeFirebaseAppPackage implements ReactPackage {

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
