/*
 * Payload for a carousel card: images, subtitle, description, title, menu URL and a nested list of
 * actionables, each of which can carry its own payload. Gson reads JSON keys by field name, so
 * sub_title is also the JSON key, while menuUrl comes from menu_url. Parcels hold the base fields
 * first and then these fields in a fixed order.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselPayload extends BasePayload {

    List<String> images;

    String sub_title;

    String description;

    List<Actionable> actionables;

    String title;

    @SerializedName("menu_url") String menuUrl;


    /**
     * After the base fields the order is images, sub_title, description, actionables, title,
     * menuUrl, matching writeToParcel line by line.
     */
    protected CarouselPayload(Parcel in) {
        super(in);
        images = in.createStringArrayList();
        sub_title = in.readString();
        description = in.readString();
        // A typed list stores no class name per item, so each element is rebuilt as a plain
        // Actionable through its CREATOR.
        actionables = in.createTypedArrayList(Actionable.CREATOR);
        title = in.readString();
        menuUrl = in.readString();
    }

    public static final Creator<CarouselPayload> CREATOR = new Creator<CarouselPayload>() {
        @Override
        public CarouselPayload createFromParcel(Parcel in) {
            return new CarouselPayload(in);
        }

        @Override
        public CarouselPayload[] newArray(int size) {
            return new CarouselPayload[size];
        }
    };

    public CarouselPayload() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(images);
        dest.writeString(sub_title);
        dest.writeString(description);
        // Each Actionable writes its own payload in turn, so nested payloads are stored in this
        // parcel too.
        dest.writeTypedList(actionables);
        dest.writeString(title);
        dest.writeString(menuUrl);
    }

    public List<String> getImages() {
        return images;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public String getDescription() {
        return description;
    }

    public List<Actionable> getActionables() {
        return actionables;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    @Override
    public String toString() {
        // Leaves out the base fields such as message and link.
        return "CarouselPayload{" +
                "images=" + images +
                ", sub_title='" + sub_title + '\'' +
                ", description='" + description + '\'' +
                ", actionables=" + actionables +
                ", title='" + title + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                '}';
    }
}
