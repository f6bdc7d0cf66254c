// Stand-in for the chat SDK's native action smart-action model (ai.welraro.android.sdk.data.api.model.NativeActionModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "NATIVE_ACTION"; its fields are those of BaseSmartActionModel with its data.
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class NativeActionModel extends BaseSmartActionModel<NativeActionData> {
}
