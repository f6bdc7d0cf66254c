/*
 * Holds a city read from JSON (the image url may come under image_url or imageUrl) and passed
 * between screens as a Parcelable. The parcel constructor and writeToParcel must handle the same
 * fields in the same order, and equals and hashCode both rest on the id alone.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the older screens (remote config "cities", the user's city). Two cities are the same
 * city when their ids are.
 */
public class City implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName(value = "image_url", alternate = "imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("pincodes")
    private List<String> pincodes;

    /**
     * Has no JSON annotation; it is set only through setLocalImageUrl and is kept across the
     * parcel.
     */
    private Integer localImageUrl;

    public City() {
    }

    public City(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Each nullable Integer is a flag byte, then the int only when the flag is 1. For example, id
     * 12 is read as 1 then 12, and a null id as a single 0. The order must match writeToParcel, or
     * every later field is misread.
     */
    protected City(Parcel in) {
        id = in.readByte() == 0 ? null : in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        pincodes = in.createStringArrayList();
        localImageUrl = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeStringList(pincodes);
        dest.writeByte((byte) (localImageUrl == null ? 0 : 1));
        if (localImageUrl != null) dest.writeInt(localImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getPincodes() {
        // A missing list gives a new empty list on each call, so adding to it stores nothing.
        return pincodes == null ? new ArrayList<>() : pincodes;
    }

    public Integer getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(Integer localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so two cities with id 5 and different names are equal. A null id here
        // gives false.
        return o instanceof City && id != null && id.equals(((City) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "City{id=" + id + ", name='" + name + "'}";
    }
}
