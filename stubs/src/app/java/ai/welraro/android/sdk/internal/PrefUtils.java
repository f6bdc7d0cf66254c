// Stand-in for the chat SDK's preference helper (ai.welraro.android.sdk.internal.PrefUtils), which the tree does not
// hold. Compiled with the app (stubs/src/app/java), since it stores the SDK's data.model.User. Called members only:
// the signed-up user, kept as JSON in the SDK's preferences file ("WELRARO_PREFERENCES", as common.Common names it),
// the user id Common keeps there, a screen's first permission rationale, the chat database version last opened, the last unread sync and the
// user's chat language.
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.data.model.User;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;

public final class PrefUtils {
    private static final String KEY_USER = "user";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("WELRARO_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("USER_ID", "");
    }

    /** True the first time a screen asks (then remembered as asked). */
    public static boolean isFirstRunRationale(Context context, String screen) {
        String key = "rationale_" + screen;
        boolean first = !prefs(context).contains(key);
        prefs(context).edit().putBoolean(key, true).apply();
        return first;
    }

    /** The chat database version the last run opened, -1 for none. */
    public static int getPreviousDbVersion(Context context) {
        return prefs(context).getInt("db_version", -1);
    }

    /** When the unread messages were last synced, in milliseconds (0: never). */
    public static long getSinceUnreadSync(Context context) {
        return prefs(context).getLong("since_unread_sync", 0L);
    }

    public static void setSinceUnreadSync(Context context, long millis) {
        prefs(context).edit().putLong("since_unread_sync", millis).apply();
    }

    /** The chat language the user chose ("en" until one is chosen). */
    public static String getUserLanguagePreference(Context context) {
        return prefs(context).getString("user_language", "en");
    }
}
