/*
 * Wraps a response whose "data" key Gson parses into a CIPackage; the wrapper adds nothing beyond
 * access.
 */
package com.brabevex.android.model.CI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult {
    @Expose
    @SerializedName("data")
    private CIPackage data;

    public CIPackage getData() {
        return data;
    }

    public void setData(CIPackage data) {
        this.data = data;
    }
}
