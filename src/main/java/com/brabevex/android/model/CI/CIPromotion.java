/*
 * Maps the JSON promotions array into a list of Promotion entries, each a link, a title and
 * CISource images.
 */
package com.brabevex.android.model.CI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CIPromotion {

    @Expose
    @SerializedName(value = "promotions")
    private List<Promotion> promotions;

    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * Replaces the promotions list.
     */
    public void setPackages(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * Static nested so Gson can create it without an enclosing CIPromotion instance.
     */
    public static class Promotion {

        /**
         * link and title are package-private, so code in this package can reach them without the
         * accessors.
         */
        @Expose
        @SerializedName(value = "link")
        String link;

        @Expose
        @SerializedName(value = "title")
        String title;

        @Expose
        @SerializedName(value = "sources")
        private List<CISource> sources = null;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CISource> getSources() {
            return sources;
        }

        public void setSources(List<CISource> sources) {
            this.sources = sources;
        }
    }
}
