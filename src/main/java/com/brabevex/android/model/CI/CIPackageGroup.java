/*
 * Maps a package group from JSON, its id, name and list of CIPackage, and parcels it.
 * writeToParcel writes id, name and packages in an order the Parcel constructor repeats exactly.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CIPackageGroup implements Parcelable {

    /**
     * The JSON key id fills this primitive int, so a group without one keeps 0 rather than null.
     */
    @Expose
    @SerializedName(value = "id")
    private int packageGroupId;

    @Expose
    @SerializedName(value = "packageGroupName")
    private String packageGroupName;

    @Expose
    @SerializedName(value = "packageGroupPackages")
    private List<CIPackage> packages;

    public int getPackageGroupId() {
        return packageGroupId;
    }

    public String getPackageGroupName() {
        return packageGroupName;
    }

    public List<CIPackage> getPackages() {
        return packages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageGroupId);
        dest.writeString(packageGroupName);
        // Each package is flattened through CIPackage.writeToParcel, and a null list is restored
        // as null by createTypedArrayList.
        dest.writeTypedList(packages);
    }

    public static final Parcelable.Creator<CIPackageGroup> CREATOR = new Parcelable.Creator<CIPackageGroup>() {
        @Override
        public CIPackageGroup createFromParcel(Parcel in) {
            return new CIPackageGroup(in);
        }

        @Override
        public CIPackageGroup[] newArray(int size) {
            return new CIPackageGroup[size];
        }
    };

    /**
     * Declared explicitly because the Parcel constructor below would otherwise leave the class
     * without a no-argument constructor.
     */
    public CIPackageGroup() {

    }

    protected CIPackageGroup(Parcel in) {
        packageGroupId = in.readInt();
        packageGroupName = in.readString();
        packages = in.createTypedArrayList(CIPackage.CREATOR);
    }
}
