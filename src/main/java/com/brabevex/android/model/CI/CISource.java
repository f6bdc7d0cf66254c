/*
 * Maps one image source, a URL with an optional width, and parcels both values. getUrl adds a
 * scheme to URLs that lack one.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CISource implements Parcelable {

    @Expose
    @SerializedName(value = "url")
    private String url;

    @Expose
    @SerializedName(value = "width")
    private Integer width;

    public String getUrl() {

        if (this.url == null) {
            return this.url;
        }
        if (this.url.contains("http")) {
            return this.url;
        }
        return "https:" + this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw field is written, not getUrl's result, so the prefix is applied again on each
        // read rather than stored.
        dest.writeString(url);
        dest.writeValue(width);
    }

    public CISource() {

    }

    protected CISource(Parcel in) {
        url = in.readString();
        width = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CISource> CREATOR = new Parcelable.Creator<CISource>() {
        @Override
        public CISource createFromParcel(Parcel in) {
            return new CISource(in);
        }

        @Override
        public CISource[] newArray(int size) {
            return new CISource[size];
        }
    };
}
