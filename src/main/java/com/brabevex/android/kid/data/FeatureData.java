/*
 * Holds one feature's title, image, icon and description strings, filled by Gson from the matching
 * JSON keys and passed between Android components as a Parcelable. writeToParcel writes the four
 * strings and the Parcel constructor reads them back in the same order; CREATOR uses that
 * constructor to rebuild instances and to make typed arrays.
 */
package com.brabevex.android.kid.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureData implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("description")
    @Expose
    private String description;

    public FeatureData() {
    }

    /**
     * Reads must follow the order writeToParcel writes, so adding or moving a field means changing
     * both methods in step.
     */
    protected FeatureData(Parcel in) {
        title = in.readString();
        image = in.readString();
        icon = in.readString();
        description = in.readString();
    }

    public static final Creator<FeatureData> CREATOR = new Creator<FeatureData>() {
        @Override
        public FeatureData createFromParcel(Parcel in) {
            return new FeatureData(in);
        }

        @Override
        public FeatureData[] newArray(int size) {
            return new FeatureData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(title);
        parcel.writeString(image);
        parcel.writeString(icon);
        parcel.writeString(description);

    }
}
