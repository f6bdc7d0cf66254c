/*
 * Holds the two top-level JSON arrays under packageGroup and categoryTree and exposes each through
 * a getter and setter. Unlike the Parcelable models, it has no Parcel support.
 */
package com.brabevex.android.model.CI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CIPackageList {

    @Expose
    @SerializedName(value = "packageGroup")
    private List<PackageGroup> packageGroup = null;

    @Expose
    @SerializedName(value = "categoryTree")
    private List<CICategoryTree> CICategoryTree = null;


    public List<PackageGroup> getPackageGroup() {
        return packageGroup;
    }

    public void setPackageGroup(List<PackageGroup> packageGroup) {
        this.packageGroup = packageGroup;
    }

    public List<CICategoryTree> getCICategoryTree() {
        return CICategoryTree;
    }

    public void setCICategoryTree(List<CICategoryTree> CICategoryTree) {
        this.CICategoryTree = CICategoryTree;
    }

}
