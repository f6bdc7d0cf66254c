/*
 * Passes the same broadcast to both tracking receivers before any parsing, so they see it even
 * when the referrer is missing or malformed. Parsing and storing each have their own try block. If
 * parsing fails, params stays an empty map, and params.get("r") then passes null to setReferrer.
 */
package com.brabevex.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brabevex.android.util.Preferences;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receives install-referrer broadcasts and forwards them to the tracking receivers. It then stores
 * the referrer's "r" parameter in the app's preferences.
 */
public class InstallReferrerService extends BroadcastReceiver {

    /**
     * Log tag taken from the class's simple name.
     */
    public static String TAG = InstallReferrerService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        new InstallReferrerReceiver().onReceive(context,intent);
        new InstallReceiver().onReceive(context,intent);

        Log.d(TAG, intent.getExtras().toString());
        Map<String, String> params = new HashMap<>();
        try {
            Log.d(TAG, intent.getExtras().get("referrer").toString());
            // A missing "referrer" extra throws here, and params keeps the empty map.
            params = parseReferrer(intent.getExtras().get("referrer").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When the referrer has no "r" key, get returns null and that null is what gets
            // stored.
            Preferences.INSTANCE.setReferrer(params.get("r"));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    // Splits a query string into URL-decoded key/value pairs, keeping their order.
    public static Map<String, String> parseReferrer(String referrer)
            throws UnsupportedEncodingException {
        Map<String, String> refMap = new LinkedHashMap<>();
        for (String piece : referrer.split("&")) {
            // Only the first "=" splits the pair, so "r=a=b" maps r to "a=b". A piece with no "="
            // gives -1, substring throws, and the whole parse stops. For example,
            // "utm_source=a&r=x%20y" yields {utm_source=a, r=x y}. A repeated key keeps its first
            // position in the LinkedHashMap but takes the later value.
            int index = piece.indexOf("=");
            refMap.put(
                    URLDecoder.decode(piece.substring(0, index), "UTF-8"),
                    URLDecoder.decode(piece.substring(index + 1), "UTF-8"));
        }
        return refMap;
    }


}
