/*
 * Stand-in for com.google.firebase.appindexing.Indexable of Firebase App Indexing (not served): an entry with a
 * name, an image and a URL.
 */
package com.google.firebase.appindexing;

/**
 * An immutable entry of name, image and URL, made only through Builder, whose build throws
 * IllegalStateException when no URL was set.
 */
public class Indexable {
    private final String name;
    private final String image;
    private final String url;

    private Indexable(String name, String image, String url) {
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String name;
        private String image;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            if (url == null) throw new IllegalStateException("Indexable needs a URL");
            return new Indexable(name, image, url);
        }
    }
}
