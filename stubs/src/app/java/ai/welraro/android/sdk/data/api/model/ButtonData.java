// Stand-in for the chat SDK's button smart-action data (ai.welraro.android.sdk.data.api.model.ButtonData), which the
// tree does not hold: the buttons (actionables) a BUTTON message offers.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import java.util.ArrayList;
import java.util.List;

public class ButtonData extends BaseSmartActionData {
    private List<Actionable> items;

    public List<Actionable> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
