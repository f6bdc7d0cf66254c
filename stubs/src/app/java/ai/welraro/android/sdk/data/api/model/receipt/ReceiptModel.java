// Stand-in for the chat SDK's receipt smart-action model (ai.welraro.android.sdk.data.api.model.receipt.ReceiptModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "RECEIPT"; its fields are those of BaseSmartActionModel.
package ai.welraro.android.sdk.data.api.model.receipt;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class ReceiptModel extends BaseSmartActionModel<BaseSmartActionData> {
}
