/*
 * Maps a subcategory from JSON, with a name, label, icon, rank and a list of integer ids, and
 * parcels it. writeToParcel and the Parcel constructor handle the five fields in the same order.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CISubCategory implements Parcelable {

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "label")
    private String label;

    @Expose
    @SerializedName(value = "icon")
    private String icon;

    @Expose
    @SerializedName(value = "rank")
    private Integer rank;

    @Expose
    @SerializedName(value = "pg_ids")
    private List<Integer> pgIds = null;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getRank() {
        return rank;
    }

    public List<Integer> getPgIds() {
        return pgIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(icon);
        // writeValue tags the type, so a null rank survives the round trip as null.
        dest.writeValue(rank);
        // writeList writes each Integer as a tagged value; a null list is written as a negative
        // count.
        dest.writeList(pgIds);
    }

    public CISubCategory() {
    }

    protected CISubCategory(Parcel in) {
        name = in.readString();
        label = in.readString();
        icon = in.readString();
        rank = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends to the list passed in, so it starts empty. A null pgIds that was
        // written therefore comes back as an empty list, not null.
        pgIds = new ArrayList<Integer>();
        in.readList(pgIds, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CISubCategory> CREATOR = new Parcelable.Creator<CISubCategory>() {
        @Override
        public CISubCategory createFromParcel(Parcel in) {
            return new CISubCategory(in);
        }

        @Override
        public CISubCategory[] newArray(int size) {
            return new CISubCategory[size];
        }
    };
}
