// Stand-in for the chat SDK's button smart-action model (ai.welraro.android.sdk.data.api.model.ButtonModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "BUTTON"; its fields are those of BaseSmartActionModel with its data.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class ButtonModel extends BaseSmartActionModel<ButtonData> {
}
