/*
 * Describes one action attached to a response item: its kind, where it leads, its label, whether
 * it is the default, whether it needs location, and a typed payload. The deserializers in this
 * package fill instances from JSON by setting the package-private fields directly. Instances can
 * also cross Android components through the Parcel constructor and writeToParcel, whose field
 * orders match.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;
import android.os.Parcelable;

public class Actionable implements Parcelable {

    public enum Uri {
        CAROUSEL_DETAIL,
        GALLERY_PICKER,
        SHOPPING_DETAIL,
        SEND_LOCATION,
        SHOPPING_CHECKOUT,
        LAUNCH_CHANNEL,
        CAROUSEL_DEFAULT,
        PROFILE,
        SAVED_ADDRESSES,
        CALL,
        LINK,
        AUTO_LAUNCH,
        SEND_MULTIPLE_LOCATIONS,
        ANDROID_SETTINGS,
        AUTO_START_SETTINGS,
        SELF_SERVE_WEB,
        APP_SETTINGS,
        BATTERY_OPTIMIZATION_PERMISSION,
        LAUNCH_CHANNEL_WITH_BOT,
        VERIFY_NUMBER,
        DOCUMENT_PICKER,
        WALLET,
	    WALLET_HISTORY,
        TRANSACTION_HISTORY,
	    DTH,
	    ELECTRICITY,
	    RECHARGE,
	    SELF_SERVE_RECHARGE,
	    OFFERS
    }

    public enum ActionType {
        APP_ACTION,
        MESSAGE_BAR,
        TEXT_ONLY,
        FORM_SHOW,
        SHARE_RECEIPT,
        TAB_LIST_TEXT_ONLY,
        APP_FEEDBACK,
        SHARE,
    }

    ActionType type;

    Uri uri;

    String actionable_text;

    boolean location_required;

    /**
     * Kept as an int from the JSON; isDefault treats only 1 as true, so both 0 and 2 read as not
     * default.
     */
    int is_default;

    BasePayload payload;


    protected Actionable() {
    }

    protected Actionable(Parcel in) {
        is_default = in.readInt();
        // Enums travel as ordinals with -1 for null, so LINK is written as 10; reordering or
        // inserting constants in Uri or ActionType makes earlier parcels decode to a different
        // value.
        int tmpUri = in.readInt();
        uri = tmpUri == -1 ? null : Uri.values()[tmpUri];
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : ActionType.values()[tmpType];
        // writeParcelable stores the concrete class, so a subclass such as CarouselPayload comes
        // back as that subclass, not as BasePayload.
        payload = in.readParcelable(BasePayload.class.getClassLoader());
        actionable_text = in.readString();
        location_required = in.readByte() != 0;

    }

    public static final Creator<Actionable> CREATOR = new Creator<Actionable>() {
        @Override
        public Actionable createFromParcel(Parcel in) {
            return new Actionable(in);
        }

        @Override
        public Actionable[] newArray(int size) {
            return new Actionable[size];
        }
    };

    public boolean isDefault() {
        return is_default == 1;
    }

    public Actionable.Uri getUri() {
        return uri;
    }

    public ActionType getType() {
        return type;
    }

    public BasePayload getPayload() {
        return payload;
    }

    public String getActionableText() {
        return actionable_text;
    }

    public boolean isLocationRequired() {
        return location_required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_default);
        dest.writeInt(uri == null ? -1 : uri.ordinal());
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeParcelable(payload, flags);
        dest.writeString(actionable_text);
        dest.writeByte((byte) (location_required ? 1 : 0));
    }
}
