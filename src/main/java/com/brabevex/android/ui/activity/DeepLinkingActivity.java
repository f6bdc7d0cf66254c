/*
 * Handles a link URL in one of three ways: if it contains an entry from the remote config list
 * excluded_deeplink_url, it goes to an external browser; if no city is stored, the user goes to
 * SplashActivity; otherwise the link goes to DeepLinkDispatcher. Before the list is checked, the
 * URL is normalized by dropping its query and lowercasing it. Before opening the browser, the
 * activity disables its own component for two seconds. Every path that reaches the end of onCreate
 * logs the raw data string to Analytics.
 */
package com.brabevex.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.brabevex.android.DeepLinkModule;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.util.SessionManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Receives deep links and either dispatches them inside the app or opens excluded links in a browser.
 */
public class DeepLinkingActivity extends AppCompatActivity {
    public String className = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // isExcludedLink has side effects: when it returns true, it has already opened the browser
        // and finished the activity. A null uri skips the check and leads to finish() on the else
        // branch below.
        if ((uri == null) || (!isExcludedLink(uri.toString()))) {
            // The early return means a launch without a stored city is never logged to Analytics.
            if (SessionManager.getInstance().getCity() == null) {
                startSplash();
                return;
            }
            if (getIntent().getData() != null) {
                dispatchDeepLink();
            } else {
                finish();
            }
        } else {
            Log.d("DEEPLINKACT", "Excluded link found ");
        }
        //Logging deeplink for analytics
        Analytics.logDeepLink(getIntent().getDataString());
    }

    private boolean isExcludedLink(String url) {
        // An empty or null URL is never treated as excluded.
        if (!TextUtils.isEmpty(url) && isExcludedUrl(normalizeUrl(url))) {
            openInBrowser(url);
            return true;
        }
        return false;
    }

    private void dispatchDeepLink() {
        DeepLinkResult result = new DeepLinkDispatcher(new DeepLinkModule()).dispatchFrom(DeepLinkingActivity.this);
        // A failed dispatch goes to SplashActivity only when the result carries a non-empty URI;
        // otherwise the activity just closes.
        if ((!result.isSuccessful()) && (!TextUtils.isEmpty(result.uriString()))) {
            startSplash();
        }
        finish();
    }

    public void startSplash() {
        Intent intent = new Intent(this, SplashActivity.class).putExtra("source", "DeepLinking");
        startActivity(intent);
        finish();
    }

    // Checks the remote config list of excluded urls; links that match are not handled by the app.
    boolean isExcludedUrl(String url) {
        Log.d("DEEPLINKACT", "parsed url :" + url);

        String remoteconfigurl = FirebaseRemoteConfig.getInstance().getString("excluded_deeplink_url");
        Log.d("DEEPLINKACT", "All the excluded url" + remoteconfigurl);
        // The remote value must be a JSON object holding a url array of strings. Each entry
        // matches as a plain substring, so an entry /offers matches any normalized URL that
        // contains /offers.
        JsonObject excludedobj = (JsonObject) new JsonParser().parse(remoteconfigurl);
        JsonArray itemarr = excludedobj.getAsJsonArray("url");
        for (int i = 0; i < itemarr.size(); i++) {
            Log.d("DEEPLINKACT", itemarr.get(i).getAsString());
            if (url.contains(itemarr.get(i).getAsString())) {
                return true;
            }
        }
        return false;
    }


    // Opens the link in an external browser and finishes this activity.
    void openInBrowser(String url) {
        // The component is disabled before the VIEW intent is sent so that this activity is not
        // offered as a handler for the same link while the browser is being picked.
        disableSelfTemporarily();
        try {
            // Open in external chrome browser
            Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Open in other browser
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } finally {
            finish();
        }
    }

    // Disables this activity component and enables it again after two seconds.
    void disableSelfTemporarily() {
        final PackageManager pm = getPackageManager();
        final ComponentName componentName = new ComponentName(DeepLinkingActivity.this, DeepLinkingActivity.class);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // Re-enables the component on a background thread after 2000 ms. DONT_KILL_APP keeps the
        // running process alive through both changes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SystemClock.sleep(2000);
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                return null;
            }
        }.execute();
    }
    private String normalizeUrl(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString().toLowerCase();
        } catch (URISyntaxException e) {
            Log.d("DEEPLINKACT", "Deeplinking Error");
            return url.toLowerCase();
        }
    }
}
