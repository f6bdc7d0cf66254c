// Stand-in for the chat SDK's system smart-action model (ai.welraro.android.sdk.data.api.model.SystemMessageModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "SYSTEM"; its fields are those of BaseSmartActionModel.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class SystemMessageModel extends BaseSmartActionModel<BaseSmartActionData> {
}
