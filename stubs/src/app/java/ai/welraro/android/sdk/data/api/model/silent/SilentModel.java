// Stand-in for the chat SDK's silent smart-action model (ai.welraro.android.sdk.data.api.model.silent.SilentModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "SILENT"; its fields are those of BaseSmartActionModel.
package ai.welraro.android.sdk.data.api.model.silent;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class SilentModel extends BaseSmartActionModel<BaseSmartActionData> {
}
