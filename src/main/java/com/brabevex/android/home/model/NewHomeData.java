/*
 * Gson model for the home payload, holding its "collections" and "stories" lists.
 */
package com.brabevex.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NewHomeData {
    @Expose
    @SerializedName("collections")
    private List<Collection> collections;

    @Expose
    @SerializedName("stories")
    private List<Story> stories;

    public final List<Collection> getCollections() {
        return this.collections;
    }

    public final void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public final List<Story> getStories() {
        return this.stories;
    }

    public final void setStories(List<Story> stories) {
        this.stories = stories;
    }
}
