// Stand-in for the Razorpay Custom UI SDK's com.razorpay.Razorpay, which the registry does not serve (the served
// com.razorpay:checkout has PaymentResultListener but not this class). Written from the callers
// (vittie domain/util/RazorpayHelper.kt, vittie ui/items/payment/UpiOptionItem.kt). No payment gateway is reached:
// every submit answers unpaid through PaymentResultListener.onPaymentError, unless a test has called
// completeNextPaymentWith first. getAppsWhichSupportUpi asks the device's PackageManager for real.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class Razorpay {
    private static String nextPaymentId;
    private static JSONObject lastPayload;

    private final Activity activity;
    private final String key;
    private WebView webView;

    public Razorpay(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Answers on the main thread, as the SDK does once its checkout ends: an error (no gateway
     * here) unless a test set the id of a payment that is to succeed.
     */
    public void submit(JSONObject payload, final PaymentResultListener listener) {
        lastPayload = payload;
        final String paymentId;
        synchronized (Razorpay.class) {
            paymentId = nextPaymentId;
            nextPaymentId = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(2,
                            "{\"error\":{\"code\":\"GATEWAY_ERROR\",\"description\":\"Payment gateway not reachable\","
                                    + "\"source\":\"gateway\",\"step\":\"payment_initiation\",\"reason\":\"gateway_unavailable\"}}");
                }
            }
        });
    }

    /**
     * Checks a UPI address (VPA) on the main thread, as the SDK answers: with no gateway to ask, a well-formed
     * address (name@handle) counts as valid.
     */
    public void isValidVpa(String vpa, final ValidateVpaCallback callback) {
        final boolean valid = vpa != null && vpa.matches("[A-Za-z0-9.\\-_]{2,256}@[A-Za-z]{2,64}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(valid);
            }
        });
    }

    /** The host's activity results (a UPI app's answer); nothing is pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The host's back press while a checkout is open; nothing is open here. */
    public void onBackPressed() {
    }

    /** Apps on the device that handle upi://pay intents. */
    public static List<ApplicationDetails> getAppsWhichSupportUpi(Context context) {
        List<ApplicationDetails> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            String appName = String.valueOf(info.loadLabel(pm));
            apps.add(new ApplicationDetails(appName, packageName, iconBase64(info.loadIcon(pm))));
        }
        return apps;
    }

    private static String iconBase64(Drawable icon) {
        if (icon == null || icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** For tests only: the next submit reports success with this Razorpay payment id. */
    public static synchronized void completeNextPaymentWith(String razorpayPaymentId) {
        nextPaymentId = razorpayPaymentId;
    }

    /** For tests only: the payload of the last submit. */
    public static JSONObject getLastPayload() {
        return lastPayload;
    }
}
