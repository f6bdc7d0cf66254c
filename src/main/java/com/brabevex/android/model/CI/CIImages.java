/*
 * Maps an image set from JSON, an active flag plus a list of CISource entries, and parcels it so
 * the list and a possibly null flag survive the trip. The constructor must read in the order
 * writeToParcel writes.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CIImages implements Parcelable {

    @Expose
    @SerializedName(value = "active")
    private Boolean active;

    @Expose
    @SerializedName(value = "sources")
    private List<CISource> sources = null;

    protected CIImages(Parcel in) {
        // readValue pairs with writeValue, which tags the value's type, so a null active comes
        // back as null instead of false.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sources = in.createTypedArrayList(CISource.CREATOR);
    }

    public CIImages() {
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public List<CISource> getSources() {
        return sources;
    }

    public void setSources(List<CISource> sources) {
        this.sources = sources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);

        // writeTypedList writes a negative count for a null list, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(sources);
    }

    public static final Parcelable.Creator<CIImages> CREATOR = new Parcelable.Creator<CIImages>() {
        @Override
        public CIImages createFromParcel(Parcel in) {
            return new CIImages(in);
        }

        @Override
        public CIImages[] newArray(int size) {
            return new CIImages[size];
        }
    };
}
