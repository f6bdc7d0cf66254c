/*
 * Holds process-wide SDK state in one enum instance: the current user, address, last received id,
 * per-business notification lists, and a shared date formatter and regex. Most values are built
 * lazily on first access, and the user is also persisted through PrefUtils.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.data.local.dao.LocalDatabaseManager;
import ai.welraro.android.sdk.data.model.User;
import ai.welraro.android.sdk.internal.PrefUtils;

import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public enum WelraroCache {
    INSTANCE;
    private User user;
    private String currentAddress;
    /**
     * -1 is both the starting value and the value clearAll restores.
     */
    private long lastReceivedId = -1;
    private static SparseArray<List<String>> previousNotifications;
    private SimpleDateFormat yyyyMMddTHHmmssSdf;
    private Pattern cleanActionPattern;

    public User getUser() {
        if (user == null) {
            // Reloaded from preferences only while the field is null, so a null result is retried
            // on the next call.
            user = PrefUtils.getUser(WelraroLib.getAppContext());
        }
        return user;
    }

    public void setUser(User user) {
        // Persisted as well as cached, so getUser can reload it after clearAll nulls the field.
        PrefUtils.saveUser(WelraroLib.getAppContext(), user);
        this.user = user;
    }

    public String getCurrentUserAddress() {
        return currentAddress;
    }

    public void setCurrentUserAddress(String address) {
        this.currentAddress = address;
    }

    public long getLastReceivedId() {
        return lastReceivedId;
    }

    public void setLastReceivedId(long lastReceivedId) {
        this.lastReceivedId = lastReceivedId;
    }

    public static SparseArray<List<String>> getPreviousNotifications() {
        if (previousNotifications == null) {
            previousNotifications = new SparseArray<>();
        }
        return previousNotifications;
    }

    public static void putPreviousNotifications(int businessId, List<String> previousNotifications) {
        if (WelraroCache.previousNotifications == null) {
            WelraroCache.previousNotifications = new SparseArray<>();
        }
        WelraroCache.previousNotifications.put(businessId, previousNotifications);
    }

    public static void removePreviousNotificationsForBusiness(int businessId) {
        if (previousNotifications == null) {
            return;
        }
        WelraroCache.previousNotifications.remove(businessId);
    }

    /**
     * Wipes the local database, the user, the id and the notification lists; currentAddress, the
     * formatter and the pattern survive this reset.
     */
    public void clearAll() {
        LocalDatabaseManager.getInstance().clearAll();
        user = null;
        lastReceivedId = -1;
        if (previousNotifications != null) {
            previousNotifications.clear();
        }
    }

    public SimpleDateFormat getyyyyMMddTHHmmssSdf() {
        if (yyyyMMddTHHmmssSdf == null) {
            yyyyMMddTHHmmssSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        }
        return yyyyMMddTHHmmssSdf;
    }

    public Pattern getCleanActionPattern() {
        if (cleanActionPattern == null) {
            // Matches an opening brace, captures everything up to the next closing brace, then any
            // run of closing braces; for "{abc}}" group 1 is "abc", and "{abc" also matches
            // because the trailing braces are optional.
            cleanActionPattern = Pattern.compile("\\{([^}]*)\\}*");
        }
        return cleanActionPattern;
    }
}
