// Stand-in for the chat SDK's payload of a carousel card's detail (ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload),
// which the tree does not hold and no registry serves. Compiled with the app (stubs/src/app/java), since it extends
// the SDK's BasePayload. Called members only: what the carousel detail screen shows (title, price or subtitle,
// description, images, the CTA with its message or actionables); it parcels after BasePayload's fields.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDefaultPayload extends BasePayload {

    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    private String price;
    private String description;
    private String cta;
    private String message;
    private List<String> images;
    private List<Actionable> actionables;

    public ShoppingDefaultPayload() {
    }

    protected ShoppingDefaultPayload(Parcel in) {
        super(in);
        title = in.readString();
        subTitle = in.readString();
        price = in.readString();
        description = in.readString();
        cta = in.readString();
        message = in.readString();
        images = in.createStringArrayList();
        actionables = in.createTypedArrayList(Actionable.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(price);
        dest.writeString(description);
        dest.writeString(cta);
        dest.writeString(message);
        dest.writeStringList(images);
        dest.writeTypedList(actionables);
    }

    public static final Creator<ShoppingDefaultPayload> CREATOR = new Creator<ShoppingDefaultPayload>() {
        @Override
        public ShoppingDefaultPayload createFromParcel(Parcel in) {
            return new ShoppingDefaultPayload(in);
        }

        @Override
        public ShoppingDefaultPayload[] newArray(int size) {
            return new ShoppingDefaultPayload[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getCta() {
        return cta;
    }

    public String getMessage() {
        return message;
    }

    /** The image URLs (none: empty). */
    public List<String> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    /** The card's actions, or null when it has none (the CTA then sends the message). */
    public List<Actionable> getActionables() {
        return actionables;
    }
}
