// Stand-in for the chat SDK's preference helper (ai.welraro.android.sdk.internal.PrefUtils), which the tree does not
// hold. Compiled with the app (stubs/src/app/java), since it stores the SDK's data.model.User. Called members only:
// the signed-up user, kept as JSON in the SDK's preferences file ("WELRARO_PREFERENCES", as common.Common names it).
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
}
