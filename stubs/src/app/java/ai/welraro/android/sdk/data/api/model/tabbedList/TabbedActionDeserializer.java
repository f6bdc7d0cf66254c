// Stand-in for the chat SDK's deserializer of text-only tab-list actions (ai.welraro.android.sdk.data.api.model
// .tabbedList.TabbedActionDeserializer), which the tree does not hold: fills one as ActionableDeserializer fills an
// Actionable.
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BaseDeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class TabbedActionDeserializer extends BaseDeserializer<TabbedListTextOnlyActionable> {
    @Override
    public TabbedListTextOnlyActionable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TabbedListTextOnlyActionable actionable = new TabbedListTextOnlyActionable();
        initActionable(json, actionable, context);
        return actionable;
    }
}
