/*
 * Wraps the JSON array under the key featured_packages as a list of CIPackage, read and replaced
 * through a plain getter and setter.
 */
package com.brabevex.android.model.CI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CIFeaturedPackages {

    @Expose
    @SerializedName(value = "featured_packages")
    private List<CIPackage> packages;

    public List<CIPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<CIPackage> packages) {
        this.packages = packages;
    }

}
