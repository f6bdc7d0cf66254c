// Stand-in for the chat SDK's smart-action parser (ai.welraro.android.sdk.internal.ActionListUtils), which the tree
// does not hold. Compiled with the app (stubs/src/app/java), since it builds the SDK's BaseSmartActionModel. Called
// members only: parseSmartAction reads the message's JSON into the model with the SDK's Gson (type, text, titles,
// flags); a typed data block stays its base class.
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import com.google.gson.Gson;

public final class ActionListUtils {
    private ActionListUtils() {
    }

    public static BaseSmartActionModel parseSmartAction(String json) {
        Gson gson = Common.getInstance().getGson();
        return (gson != null ? gson : new Gson()).fromJson(json, BaseSmartActionModel.class);
    }
}
