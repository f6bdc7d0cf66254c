/*
 * Payload for launching a bot; it adds an integer message type, read from gogo_message_type, to
 * the base fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class LaunchBotPayload extends BasePayload {

    /**
     * Defaults to 0 when the JSON key is absent.
     */
    @SerializedName("gogo_message_type") int gogoMessageType;

    /**
     * The only constructor takes a Parcel, so outside this package and its subclasses nothing can
     * create it with new; the int is read after the base fields, as writeToParcel writes it.
     */
    protected LaunchBotPayload(Parcel in) {
        super(in);
        gogoMessageType = in.readInt();
    }

    public static final Creator<LaunchBotPayload> CREATOR = new Creator<LaunchBotPayload>() {
        @Override
        public LaunchBotPayload createFromParcel(Parcel in) {
            return new LaunchBotPayload(in);
        }

        @Override
        public LaunchBotPayload[] newArray(int size) {
            return new LaunchBotPayload[size];
        }
    };

    public int getGogoMessageType() {
        return gogoMessageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gogoMessageType);
    }
}
