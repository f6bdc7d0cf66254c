/*
 * Groups packages under a named, ranked entry from JSON and carries two local values, a feature
 * URL and a package count, that callers set after parsing. It is Parcelable, and it nests its
 * Package list through Package.CREATOR, so the group and every package are rebuilt together from
 * one Parcel. The write order in writeToParcel is the read order in the Parcel constructor.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageGroup implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("rank")
    @Expose
    private Integer rank;

    /**
     * Neither this nor numOfPackages has a JSON annotation, so both are set through their setters.
     */
    private String featureUrl;
    /**
     * A primitive int that defaults to 0 and is written with writeInt, so it can never be null
     * after a Parcel round trip.
     */
    private int numOfPackages;

    @SerializedName("packages")
    @Expose
    private List<Package> packages = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRank() {
        return rank;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public int getNumOfPackages() {
        return numOfPackages;
    }

    public void setNumOfPackages(int numOfPackages) {
        this.numOfPackages = numOfPackages;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public static final Creator<PackageGroup> CREATOR = new Creator<PackageGroup>() {
        @Override
        public PackageGroup createFromParcel(Parcel in) {
            return new PackageGroup(in);
        }

        @Override
        public PackageGroup[] newArray(int size) {
            return new PackageGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeString(name);
        parcel.writeValue(rank);
        parcel.writeString(featureUrl);
        parcel.writeInt(numOfPackages);
        // writeTypedList writes a length followed by each Package's own fields; a null list is
        // written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(packages);
    }

    public PackageGroup() {}

    protected PackageGroup(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        rank = (Integer) in.readValue(Integer.class.getClassLoader());
        featureUrl = in.readString();
        numOfPackages = in.readInt();
        // Uses Package.CREATOR to rebuild each element, which matches how writeTypedList wrote
        // them.
        packages = in.createTypedArrayList(Package.CREATOR);
    }
}
