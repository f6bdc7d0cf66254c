// Stand-in for the chat SDK's form (ai.welraro.android.sdk.data.local.models.Form), which the tree does not hold.
// Compiled with the app (stubs/src/app/java), since it holds the SDK's FormModel. Called members only: its model.
package ai.welraro.android.sdk.data.local.models;

public class Form {
    private final FormModel model;

    public Form(FormModel model) {
        this.model = model;
    }

    public FormModel getModel() {
        return model;
    }
}
