/*
 * Common payload carried by actions: a message, a link, a via name and a smart-action value, read
 * from JSON by Gson and moved through Parcels.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of all payloads. Subclasses call super first and then append their own fields, so these
 * four parcel fields always come first.
 */
public class BasePayload implements Parcelable {

    /**
     * Read from the JSON key gogo_message; link has no annotation, so it is read under its field
     * name.
     */
    @SerializedName("gogo_message") protected String gogoMessage;

    protected String link;

    @SerializedName("via_name")
    protected String viaName;

    @SerializedName("athena_smart_action") protected String athenaSmartAction;

    public BasePayload() {
    }

    /**
     * Order is gogoMessage, link, viaName, athenaSmartAction. It must match writeToParcel.
     */
    protected BasePayload(Parcel in) {
        gogoMessage = in.readString();
        link = in.readString();
        viaName = in.readString();
        athenaSmartAction = in.readString();
    }

    /**
     * Sets only message and link, leaving viaName and athenaSmartAction null; IdBasedPayload uses
     * it to build payloads in code.
     */
    BasePayload(String gogoMessage, String link) {
        this.gogoMessage = gogoMessage;
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gogoMessage);
        dest.writeString(link);
        dest.writeString(viaName);
        dest.writeString(athenaSmartAction);
    }

    /**
     * Builds a BasePayload only; each subclass declares its own CREATOR, which readParcelable
     * chooses by the class name it stored.
     */
    public static final Creator<BasePayload> CREATOR = new Creator<BasePayload>() {
        @Override
        public BasePayload createFromParcel(Parcel in) {
            return new BasePayload(in);
        }

        @Override
        public BasePayload[] newArray(int size) {
            return new BasePayload[size];
        }
    };

    public String getGogoMessage() {
        return gogoMessage;
    }

    public String getLink() {
        return link;
    }

    public String getAthenaSmartAction() {
        return athenaSmartAction;
    }

    public String getViaName() { return viaName; }
}
