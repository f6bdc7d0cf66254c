// Stand-in for the chat SDK's form store (ai.welraro.android.sdk.form.FormStore), which the tree does not hold.
// Compiled with the app (stubs/src/app/java), since it reads the SDK's Common. Called members only: the cache of
// search results per query key, and clearing a form the user filled in before (kept in the SDK's preferences).
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.common.Common;
import android.util.LruCache;

public final class FormStore {
    private static final LruCache<String, Object> CACHE = new LruCache<>(20);

    private FormStore() {
    }

    public static LruCache getCache() {
        return CACHE;
    }

    public static void clearForm(String formKey) {
        Common.getInstance().getPrefs().edit().remove("form_" + formKey).apply();
    }
}
