package com.brabevex.android.model.CI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One node of the catalogue's category tree, as CIPackageList's "categoryTree" holds it: a
 * category and the categories under it. Gson-only, like its holder.
 */
public class CICategoryTree {

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "permalink")
    private String permalink;

    @Expose
    @SerializedName(value = "children")
    private List<CICategoryTree> children = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPermalink() {
        return permalink;
    }

    public List<CICategoryTree> getChildren() {
        return children;
    }
}
