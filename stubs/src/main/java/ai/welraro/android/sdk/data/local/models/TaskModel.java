// Stand-in for the chat SDK's task model (ai.welraro.android.sdk.data.local.models.TaskModel), which the tree does
// not hold: a task of a business with its question and icon url.
package ai.welraro.android.sdk.data.local.models;

public class TaskModel {
    private final String question;
    private final String iconUrl;

    public TaskModel(String question, String iconUrl) {
        this.question = question;
        this.iconUrl = iconUrl;
    }

    public String getQuestion() {
        return question;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
