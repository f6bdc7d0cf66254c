/*
 * Payload identified by an id string; Gson can parse it or code can build it, and it is written to
 * Parcels after the base fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class IdBasedPayload extends BasePayload {

    String id;

    public IdBasedPayload() {
        super();
    }

    /**
     * Package-private shortcut that sets message and link through the base constructor and then
     * stores the id.
     */
    IdBasedPayload(String id, String gogoMessage, String link) {
        super(gogoMessage, link);
        this.id = id;
    }

    protected IdBasedPayload(Parcel in) {
        super(in);
        // The id follows the four base fields, in the same position where writeToParcel puts it.
        id = in.readString();
    }

    public static final Creator<IdBasedPayload> CREATOR = new Creator<IdBasedPayload>() {
        @Override
        public IdBasedPayload createFromParcel(Parcel in) {
            return new IdBasedPayload(in);
        }

        @Override
        public IdBasedPayload[] newArray(int size) {
            return new IdBasedPayload[size];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }

    @Override
    public String toString() {
        // Prints only the id, not the base fields.
        return "IdBasedPayload{" +
                "id=" + id +
                '}';
    }
}
