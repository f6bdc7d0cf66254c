// Stand-in for the chat SDK's form builder (ai.welraro.android.sdk.form.FormBuilder), which the tree does not hold:
// a FORM message's body is the form's JSON; null when it does not read as one.
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class FormBuilder {
    private FormBuilder() {
    }

    public static Form build(ChatModel chatModel) {
        Gson gson = Common.getInstance().getGson() != null ? Common.getInstance().getGson() : new Gson();
        try {
            FormModel model = gson.fromJson(chatModel.getBody(), FormModel.class);
            return model == null ? null : new Form(model);
        } catch (JsonParseException e) {
            AnalyticUtils.logException(e);
            return null;
        }
    }
}
