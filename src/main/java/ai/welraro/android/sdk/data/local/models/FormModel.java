/*
 * Holds one form definition: its title, subtitle, timestamps, active and auto-open flags, and its
 * ordered list of fields, mapped from JSON by Gson through the SerializedName keys. It is
 * Parcelable, so a whole form, with every FormFieldModel inside it, can pass through a Parcel.
 * writeToParcel and the Parcel constructor must use the same order.
 */
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormModel implements Parcelable {
    private int id;

    private String title;
    private String subtitle;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "modified_at")
    private String modifiedAt;

    private boolean active;

    @SerializedName(value = "auto_open")
    private boolean autoOpen;

    /**
     * Parcelled with writeTypedList, which stores no class name per element, so reading it back
     * needs FormFieldModel.CREATOR.
     */
    private List<FormFieldModel> fields;

    /**
     * Reads in writeToParcel's order; the two booleans come back as bytes, with nonzero meaning
     * true.
     */
    protected FormModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.createdAt = in.readString();
        this.modifiedAt = in.readString();
        this.active = in.readByte() != 0;
        this.autoOpen = in.readByte() != 0;
        this.fields = in.createTypedArrayList(FormFieldModel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getId() {
        return id;
    }

    public List<FormFieldModel> getFields() {
        return fields;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.createdAt);
        dest.writeString(this.modifiedAt);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoOpen ? (byte) 1 : (byte) 0);
        // Pairs with createTypedArrayList in the constructor; a null list is written as null and
        // read back as null.
        dest.writeTypedList(this.fields);
    }

    public boolean isActive() {
        return active;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public static final Parcelable.Creator<FormModel> CREATOR = new Parcelable.Creator<FormModel>() {
        @Override
        public FormModel createFromParcel(Parcel source) {
            return new FormModel(source);
        }

        @Override
        public FormModel[] newArray(int size) {
            return new FormModel[size];
        }
    };
}
