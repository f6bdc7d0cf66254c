/*
 * Holds one image url, read from JSON and passed between screens as a Parcelable. It writes and
 * reads a single string.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An image of a subscribed item (its url). */
public class Image implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    public Image() {
    }

    /**
     * Reads back the one string that writeToParcel writes. A null url written there comes back as
     * null.
     */
    protected Image(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
