/*
 * Native module that forwards JS calls to the app's retention and subscription HTTP services and
 * to analytics. Each request method builds an RxJava Single of the raw response body and passes it
 * to subscribeWithPromise. That method reads the body as a string on the io scheduler and either
 * resolves the JS promise with the text or rejects it with the error. getConstants also gives JS
 * the device's Android ID.
 */
package com.brabevex.android.reactnative.nativemodules.network;

import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brabevex.android.api.SubscriptionService;
import com.brabevex.android.api.UserService;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.analytics.AnalyticsProperties;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public final class NetworkModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext context;

    public NetworkModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.context = reactApplicationContext;
    }

    public final ReactApplicationContext getContext() {
        return this.context;
    }

    @Override
    public String getName() {
        return "NetworkModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Read when the constants are collected and exposed to JS as DEVICE_ID.
        String string = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        hashMap.put("DEVICE_ID", string);
        return hashMap;
    }

    @ReactMethod
    public final void getRetentionState(String type, int subscriptionId, Promise promise) {
        Single<ResponseBody> request = UserService.Creator.getCIService().getRetentionState(type, subscriptionId);
        subscribeWithPromise(request, promise);
    }

    @ReactMethod
    public final void respondRetentionState(String type, int subscriptionId, int sequenceId, ReadableMap readableMap, Promise promise) {
        // The ReadableMap is handed to the service as a plain Java map, in which JS numbers arrive
        // as Double.
        HashMap<String, Object> hashMap = readableMap.toHashMap();
        Single<ResponseBody> request = UserService.Creator.getCIService().respondRetentionState(type, subscriptionId, sequenceId, hashMap);
        subscribeWithPromise(request, promise);
    }

    @ReactMethod
    public final void getSubscriptionDetails(Promise promise) {
        SubscriptionService subscriptionService = SubscriptionService.Creator.getCIService();
        Single<ResponseBody> request = subscriptionService.getSubscriptionDetailRxResponse();
        subscribeWithPromise(request, promise);
    }

    // Maps the response body to a string and settles the promise with it or with the error.
    private final void subscribeWithPromise(Single<ResponseBody> request, Promise promise) {
        // subscribeOn moves both the request and the body read onto the io scheduler; with no
        // observeOn, the promise is settled on that io thread.
        request.map(ResponseBodyMapper.INSTANCE).subscribeOn(Schedulers.io()).subscribe(new PromiseResolver(promise), new PromiseRejecter(promise));
    }

    @ReactMethod
    public final void sendEvent(String eventName, ReadableMap readableMap) {
        try {
            HashMap<String, Object> hashMap = readableMap.toHashMap();
            AnalyticsProperties analyticsProperties = new AnalyticsProperties();
            // Copies each entry with its JS key and value unchanged.
            for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                analyticsProperties.put(key, value);
            }
            Analytics.trackEvent(eventName, analyticsProperties);
        } catch (Exception e) {
        }
    }
}
