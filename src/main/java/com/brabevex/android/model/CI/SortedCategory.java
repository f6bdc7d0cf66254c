/*
 * Holds a category with a name, label, icon URL, subcategories and package groups. It has no JSON
 * annotations, so it is filled through its setters and carried between screens as a Parcelable.
 * Both lists are nested through their element CREATORs, so each subcategory and each PackageGroup,
 * with its own packages, is rebuilt in one pass. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SortedCategory implements Parcelable {
    private String name;
    private String label;
    private String iconUrl;
    private List<CISubCategory> subCategories;
    private List<PackageGroup> packagesInCategory;


    /**
     * The two lists are read last and in the order written; swapping them would apply one CREATOR
     * to the other list's bytes.
     */
    protected SortedCategory(Parcel in) {
        name = in.readString();
        label = in.readString();
        iconUrl = in.readString();
        subCategories = in.createTypedArrayList(CISubCategory.CREATOR);
        packagesInCategory = in.createTypedArrayList(PackageGroup.CREATOR);
    }

    public static final Creator<SortedCategory> CREATOR = new Creator<SortedCategory>() {
        @Override
        public SortedCategory createFromParcel(Parcel in) {
            return new SortedCategory(in);
        }

        @Override
        public SortedCategory[] newArray(int size) {
            return new SortedCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(iconUrl);
        // A null list is written as a marker and read back as null, so getters may return null
        // after unparcelling.
        dest.writeTypedList(subCategories);
        dest.writeTypedList(packagesInCategory);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public List<CISubCategory> getSubCategories() {
        return subCategories;
    }

    public List<PackageGroup> getPackagesInCategory() {
        return packagesInCategory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubCategories(List<CISubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    public void setPackagesInCategory(List<PackageGroup> packagesInCategory) {
        this.packagesInCategory = packagesInCategory;
    }

    /**
     * Needed for creation outside a Parcel, since the Parcel constructor is protected.
     */
    public SortedCategory() {}

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
