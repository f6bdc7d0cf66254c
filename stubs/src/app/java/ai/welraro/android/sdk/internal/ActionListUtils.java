// Stand-in for the chat SDK's smart-action parser (ai.welraro.android.sdk.internal.ActionListUtils), which the tree
// does not hold. Compiled with the app (stubs/src/app/java), since it builds the SDK's BaseSmartActionModel. Called
// members only: parseSmartAction reads the message's JSON into the model with the SDK's Gson (type, text, titles,
// flags; the SDK's Gson gives the subtype of its type); getActions lists a carousel's or button message's items.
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

    /** The items a smart action offers: a carousel's cards or a button message's buttons (none otherwise). */
    public static java.util.List<?> getActions(BaseSmartActionModel model) {
        Object data = model.getData();
        if (data instanceof ai.welraro.android.sdk.data.api.model.carousel.CarouselModel.Data) {
            return ((ai.welraro.android.sdk.data.api.model.carousel.CarouselModel.Data) data).getItems();
        }
        if (data instanceof ai.welraro.android.sdk.data.api.model.ButtonData) {
            return ((ai.welraro.android.sdk.data.api.model.ButtonData) data).getItems();
        }
        return new java.util.ArrayList<>();
    }
}
