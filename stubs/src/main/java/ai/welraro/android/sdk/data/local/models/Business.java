// Stand-in for the chat SDK's business model (ai.welraro.android.sdk.data.local.models.Business), which the tree
// does not hold: a chat business with its id, name, via (channel) name, active flag and
// offline-bot preference; parcelled as the SDK's
// screens pass it in their extras.
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Business implements Parcelable {
    private final int id;
    private final String name;
    private final boolean active;
    /** No offline bot model ships in this build: no business prefers it. */
    private final boolean offlineBotFirst = false;
    private final String viaName;

    public Business(int id, String name, boolean active) {
        this(id, name, active, name);
    }

    public Business(int id, String name, boolean active, String viaName) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.viaName = viaName;
    }

    protected Business(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt() == 1, in.readString());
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

    public boolean useOfflineBotFirst() {
        return offlineBotFirst;
    }

    public String getViaName() {
        return viaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(active ? 1 : 0);
        dest.writeString(viaName);
    }

    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            return new Business(in);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };
}
