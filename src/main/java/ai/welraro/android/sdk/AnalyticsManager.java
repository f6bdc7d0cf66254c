package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.internal.AndroidUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry point that sends events and user data to CleverTap and to the host's
 * AnalyticsCallback. Each CleverTap call is skipped when no instance is available.
 */
public final class AnalyticsManager {
    /**
     * Set only by enableCleverTapForSdk and never cleared in this class. It gates every CleverTap
     * call except the push-token path.
     */
    private static boolean isCleverTapEnabledForSdk;
    /**
     * Built once from manifest meta-data, then reused for the rest of the process.
     */
    private static CleverTapInstanceConfig cleverTapInstanceConfig;

    private static final String META_DATA_WELRARO_CLEVERTAP_ACCOUNT_ID = "WELRARO_CLEVERTAP_ACCOUNT_ID";
    private static final String META_DATA_WELRARO_CLEVERTAP_TOKEN = "WELRARO_CLEVERTAP_TOKEN";

    private AnalyticsManager() {
    }

    static CleverTapAPI getCleverTap(Context context) {
        if (isCleverTapEnabledForSdk) {
            return getCleverTapInternal(context);
        } else {
            return null;
        }
    }

    /**
     * Needs both the Common flag and a usable config, and returns null if either is missing.
     */
    private static CleverTapAPI getCleverTapInternal(Context context) {
        if (!Common.getInstance().isCleverTapEnabled()) {
            return null;
        }
        CleverTapInstanceConfig config = getCleverTapInstanceConfig(context);
        if (config != null) {
            return CleverTapAPI.instanceWithConfig(context, config);
        }
        return null;
    }

    public static void enableCleverTapForSdk() {
        // The guard makes the initializer run at most once, however often this is called.
        if (!isCleverTapEnabledForSdk) {
            isCleverTapEnabledForSdk = true;
            CleverTapInitializer.getInstance().initialize(WelraroLib.getAppContext());
        }
    }

    /**
     * Pass User attributes to CleverTap
     */
    public static void setUserDetail(String key, Object value) {
        Map<String, Object> details = new HashMap<String, Object>();
        details.put(key, value);
        setUserDetail(details);
    }

    static void setUserDetail(Map<String, Object> details) {
        CleverTapAPI cleverTapInstance = getCleverTap(WelraroLib.getAppContext());
        if (cleverTapInstance != null) {
            cleverTapInstance.pushProfile(details);
        }
    }

    /**
     * Inform CleverTap about push token assigned to the user
     *
     * @param fromRegToken selects which of the two token registration calls is used
     */
    static void pushDeviceTokenToCleverTap(Context context, String pushToken, boolean fromRegToken) {
        CleverTapAPI cleverTapInstance = getCleverTapInternal(context); // getCleverTapInternal() so the token is pushed even when CleverTap is not enabled for the SDK.
        if (cleverTapInstance != null) {
            if (fromRegToken) {
                cleverTapInstance.pushFcmRegistrationId(pushToken, true);
            } else {
                cleverTapInstance.pushFcmRegistrationId(pushToken, true);
            }
        }
    }

    /**
     * Enable Network Info Reporting
     */
    static void enableCTNetworkReporting() {
        setCTDeviceNetworkInfoReporting(true);
    }

    /**
     * Disable Network Info Reporting
     */
    static void disableCTNetworkReporting() {
        setCTDeviceNetworkInfoReporting(false);
    }

    private static void setCTDeviceNetworkInfoReporting(boolean isEnabled) {
        CleverTapAPI cleverTapInstance = getCleverTap(WelraroLib.getAppContext());
        if (cleverTapInstance != null) {
            cleverTapInstance.enableDeviceNetworkInfoReporting(isEnabled);
        }
    }

    /**
     * Pass Events to CleverTap and Internal Logging
     */
    public static void sendEvent(String eventName, Map<String, Object> eventData) {
        // A non-null eventData map is changed in place by the first call, so the second call
        // overwrites the version keys with the same values.
        pushEventsToCleverTap(eventName, eventData);
        logEvent(eventName, eventData);
    }

    /**
     * Add App and SDK version in each event. Creates a new map if eventData is null.
     */
    private static Map<String, Object> insertAppAndSDKVersionInEventsHashMap(Map<String, Object> eventData) {
        // A non-null map is modified in place, so the caller's map gains the version keys.
        // App_Version_When_Fired is left out when package info is null.
        Map<String, Object> updatedEventData
                = eventData == null ? new HashMap<String, Object>() : eventData;
        PackageInfo packageInfo = WelraroLib.getAppPackageInfo();
        if (packageInfo != null) {
            updatedEventData.put("App_Version_When_Fired", packageInfo.versionName);
        }
        updatedEventData.put("Sdk_Version_When_Fired", WelraroLib.getVersion());
        return updatedEventData;
    }

    /**
     * Pass Events to Internal Logging
     */
    public static void logEvent(String eventName, Map<String, Object> eventData) {
        // Events sent before WelraroLib is initialized are dropped, not queued.
        if (!WelraroLib.isInitialized()) {
            return;
        }
        Map<String, Object> mergedEviewmentgroupData = insertAppAndSDKVersionInEventsHashMap(eventData);
        AnalyticsCallback analyticsCallback = WelraroLib.getAnalyticsCallback();
        if (analyticsCallback != null) {
            analyticsCallback.logEvent(eventName, mergedEviewmentgroupData);
        }
    }

    /**
     * Pass Events to CleverTap
     */
    public static void pushEventsToCleverTap(String eventName, Map<String, Object> eventData) {
        if (!WelraroLib.isInitialized()) {
            return;
        }
        Map<String, Object> mergedEventData = insertAppAndSDKVersionInEventsHashMap(eventData);
        CleverTapAPI cleverTapInstance = getCleverTap(WelraroLib.getAppContext());
        if (cleverTapInstance != null) {
            cleverTapInstance.pushEvent(eventName, mergedEventData);
        }
    }

    /**
     * Pass push notification details to CleverTap
     */
    public static void sendNotificationDetails(Bundle extras) {
        CleverTapAPI cleverTapInstance = getCleverTap(WelraroLib.getAppContext());
        if (cleverTapInstance != null) {
            cleverTapInstance.pushNotificationViewedEvent(extras);
        }
    }

    /**
     * Returns the cached config if there is one. Throws WelraroException when meta-data exists but
     * the account ID or token is null or empty. Returns null without caching when application info
     * or its meta-data is missing, so the next call tries again.
     */
    private static CleverTapInstanceConfig getCleverTapInstanceConfig(Context context) {
        if (cleverTapInstanceConfig != null) {
            return cleverTapInstanceConfig;
        }

        ApplicationInfo ai = AndroidUtils.getApplicationInfo();
        if (ai != null && ai.metaData != null) {
            String ctAccountId = ai.metaData.getString(META_DATA_WELRARO_CLEVERTAP_ACCOUNT_ID);
            String ctToken = ai.metaData.getString(META_DATA_WELRARO_CLEVERTAP_TOKEN);

            if (Validate.notNullNonEmpty(ctAccountId) && Validate.notNullNonEmpty(ctToken)) {
                cleverTapInstanceConfig = CleverTapInstanceConfig.createInstance(context, ctAccountId, ctToken);
                // The log level follows the debug flag at the moment the config is created. Later
                // changes have no effect, because the config is cached.
                cleverTapInstanceConfig.setDebugLevel(Common.getInstance().isDebugEnabled() ? CleverTapAPI.LogLevel.DEBUG : CleverTapAPI.LogLevel.OFF);
            } else {
                throw new WelraroException("CleverTap Account ID or CleverTap token is missing");
            }
            return cleverTapInstanceConfig;
        }
        return cleverTapInstanceConfig;
    }


}
