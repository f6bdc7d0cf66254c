// Stand-in for react-native-gesture-handler's root view (an npm package whose Android part no Maven
// registry serves): a ReactRootView that would route touches to the gesture handlers; here it is
// the plain ReactRootView.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
