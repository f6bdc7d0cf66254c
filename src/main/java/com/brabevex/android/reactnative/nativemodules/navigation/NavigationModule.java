/*
 * Native module that lets JS open two native screens: the rewards store, with no result, and the
 * payment screen, whose outcome comes back as a promise. navigateToPaymentScreen stores the
 * promise under a fixed request code. The module registers itself as an activity event listener in
 * initialize, so onActivityResult receives the result the host activity relays. It then resolves
 * the stored promise with the result code and the extras of the result intent. JS can compare
 * resultCode against the OK and CANCELED constants.
 */
package com.brabevex.android.reactnative.nativemodules.navigation;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.brabevex.android.loyalty.LoyaltyActivity;
import com.brabevex.android.payment.PaymentActivity;

import java.util.HashMap;
import java.util.Map;

public final class NavigationModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Serves both as the startActivityForResult code and as the key into promises.
     */
    private final int PAYMENT_REQUEST_CODE = 420;
    private final ReactApplicationContext context;
    /**
     * Pending payment promises keyed by request code; because the code is fixed, a second call
     * before a result replaces the stored entry.
     */
    private final SparseArray<Promise> promises;

    public NavigationModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.context = reactApplicationContext;
        this.promises = new SparseArray<>();
    }

    @Override
    public String getName() {
        return "NavigationModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Exposes the platform values so JS can interpret the resultCode it receives.
        hashMap.put("OK", Integer.valueOf(Activity.RESULT_OK));
        hashMap.put("CANCELED", Integer.valueOf(Activity.RESULT_CANCELED));
        return hashMap;
    }

    @ReactMethod
    public final void navigateToRewardsStore() {
        Intent intent = new Intent(this.context, LoyaltyActivity.class);
        // The activity is started from the application context rather than from an activity, which
        // is why FLAG_ACTIVITY_NEW_TASK is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", "Home");
        intent.putExtra("show_loyalty_packages", true);
        this.context.startActivity(intent);
    }

    @Override
    public void initialize() {
        super.initialize();
        getReactApplicationContext().addActivityEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Unregistering here pairs with the registration in initialize, so a torn-down module
        // stops receiving results.
        getReactApplicationContext().removeActivityEventListener(this);
    }

    @ReactMethod
    public final void navigateToPaymentScreen(ReadableMap readableMap, Promise promise) {
        HashMap<String, Object> hashMap = readableMap.toHashMap();
        Intent intent = new Intent(this.context, PaymentActivity.class);
        // Each of shortlink, id and amount is passed as its string form, or as null when absent; a
        // JS number arrives as a Double, so 12 becomes "12.0".
        Object shortlink = hashMap.get("shortlink");
        intent.putExtra("payment_shortlink", shortlink != null ? shortlink.toString() : null);
        Object id = hashMap.get("id");
        intent.putExtra("payment_id", id != null ? id.toString() : null);
        Object amount = hashMap.get("amount");
        intent.putExtra("amount", amount != null ? amount.toString() : null);
        intent.putExtra("monthly_payment", true);
        intent.putExtra("result_mode", true);
        // The React context launches from its current activity, which relays the result back
        // through onActivityResult.
        this.context.startActivityForResult(intent, this.PAYMENT_REQUEST_CODE, null);
        this.promises.put(this.PAYMENT_REQUEST_CODE, promise);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.PAYMENT_REQUEST_CODE) {
            Promise promise = this.promises.get(requestCode);
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putInt("resultCode", resultCode);
            // When the result carries no intent, null is passed as the extras.
            writableMap.putMap("data", Arguments.makeNativeMap(intent != null ? intent.getExtras() : null));
            if (promise != null) {
                // The promise is resolved even on cancel; a cancelled payment shows up as the
                // CANCELED resultCode rather than as a rejection.
                promise.resolve(writableMap);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
