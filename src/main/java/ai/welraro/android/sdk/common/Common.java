/*
 * Process-wide SDK settings held by one lazily created instance. The base URL and client id
 * persist in private shared preferences. The debug flag, Gson, app context, notification resources
 * and the remaining flag live only in memory. setApplicationContext must run before any preference
 * access, because getPrefs reads through that context. Setters return the instance so calls can be
 * chained.
 */
package ai.welraro.android.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

public class Common {

    private static final String PREFS_KEY_BASE_URL = "prefs_key_base_url";

    private static final String PREFS_KEY_CLIENT_ID = "prefs_key_client_id";

    private boolean debugEnabled;

    private Gson gson;

    private Context appContext;

    private static Common instance;

    /**
     * -1 means unset: the setters ignore -1, so a getter returns -1 only while no other value has
     * been given.
     */
    private int notificationIconSmall = -1;
    private int notificationIconLarge = -1;
    private int notificationSound = -1;
    /**
     * Filled lazily by getDensityDpiString, then reused for the life of the instance.
     */
    private String densityQualifier;

    private boolean cleverTapEnabled = false;

    //region Lifecycle
    private Common() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Common getInstance() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }
    //endregion

    //region Properties
    public String getBaseUrl() {
        return getPrefs().getString(PREFS_KEY_BASE_URL, null);
    }

    public Common setBaseUrl(String baseUrl) {
        // A null base URL is ignored and any stored value stays; apply writes to disk
        // asynchronously.
        if (baseUrl == null) return this;
        getPrefs().edit().putString(PREFS_KEY_BASE_URL, baseUrl).apply();
        return this;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public Common setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public String getClientId() {
        return getPrefs().getString(PREFS_KEY_CLIENT_ID, null);
    }

    public Common setClientId(String clientId) {
        if (clientId == null) return this;
        getPrefs().edit().putString(PREFS_KEY_CLIENT_ID, clientId).apply();
        return this;
    }

    public SharedPreferences getPrefs() {
        // Throws NullPointerException if setApplicationContext was never called.
        return appContext.getSharedPreferences("WELRARO_PREFERENCES", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        // Returns an empty string, not null, when no user id is stored.
        return getPrefs().getString("USER_ID", "");
    }

    public Gson getGson() {
        return gson;
    }

    public Common setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Common setApplicationContext(Context appContext) {
        this.appContext = appContext;
        return this;
    }

    public Common setNotificationIconSmall(int icon) {
        if (icon == -1) return this;
        this.notificationIconSmall = icon;
        return this;
    }

    public int getNotificationIconSmall() {
        return notificationIconSmall;
    }

    public Common setNotificationIconLarge(int icon) {
        if (icon == -1) return this;
        this.notificationIconLarge = icon;
        return this;
    }

    public int getNotificationIconLarge() {
        return notificationIconLarge;
    }

    public Common setNotificationSound(int sound) {
        if (sound == -1) return this;
        this.notificationSound = sound;
        return this;
    }

    public int getNotificationSound() {
        return notificationSound;
    }

    public void setCleverTapEnabled(boolean cleverTapEnabled) {
        this.cleverTapEnabled = cleverTapEnabled;
    }

    public boolean isCleverTapEnabled() {
        return cleverTapEnabled;
    }

    public String getDensityDpiString() {
        if (instance == null) return "xhdpi";
        // Resolves once from the display metrics; later calls return the cached qualifier even if
        // the density changes.
        if (densityQualifier == null) resolveDensityQualifier(appContext);
        return densityQualifier;
    }

    private void resolveDensityQualifier(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;

        // Maps density to a resource qualifier. For example, 420 dpi gives xxhdpi, 240 (high)
        // gives hdpi and 213 (TV) gives hdpi, while an unlisted value such as 300 falls to the
        // xhdpi default.
        switch (density) {
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                this.densityQualifier = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                this.densityQualifier = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                this.densityQualifier = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_TV:
                this.densityQualifier = "hdpi";
                break;
            default:
                this.densityQualifier = "xhdpi";
        }
    }
    //endregion
}
