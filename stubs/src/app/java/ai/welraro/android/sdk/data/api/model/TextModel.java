// Stand-in for the chat SDK's text smart-action model (ai.welraro.android.sdk.data.api.model.TextModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "TEXT"; its fields are those of BaseSmartActionModel.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class TextModel extends BaseSmartActionModel<BaseSmartActionData> {
}
