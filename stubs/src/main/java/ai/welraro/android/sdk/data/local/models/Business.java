// Stand-in for the chat SDK's business model (ai.welraro.android.sdk.data.local.models.Business), which the tree
// does not hold: a chat business with its id, name and active flag.
package ai.welraro.android.sdk.data.local.models;

public class Business {
    private final int id;
    private final String name;
    private final boolean active;

    public Business(int id, String name, boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }
}
