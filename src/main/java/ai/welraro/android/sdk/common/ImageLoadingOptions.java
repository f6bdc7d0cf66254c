/*
 * Immutable options for loading one image: the source, cache strategy, placeholder and error
 * images, target size, scale type and transformations. Builder collects the values and build
 * copies them into final fields. A second Builder constructor starts from existing options, so a
 * variant can be made without changing the original. Getters expose each value, and null means not
 * set, except for the cache strategy, which defaults to SOURCE.
 */
package ai.welraro.android.sdk.common;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;

public final class ImageLoadingOptions {

    public enum DiskCacheStrategy {
        ALL,
        NONE,
        SOURCE,
        RESULT
    }

    public enum Transformations {
        CIRCLE,
        COLOR_FILTER,
        ALL_ROUNDED,
        TOP_ROUNDED,
        BOTTOM_ROUNDED,
    }

    public enum ScaleType {
        FIT_CENTER,
        CENTER_CROP
    }

    /**
     * SOURCE unless the builder was given another value, which may be null.
     */
    final DiskCacheStrategy diskCacheStrategy;

    /**
     * The resource-id and Drawable forms are stored separately, so both can be set at once; these
     * options do not choose between them.
     */
    final Integer placeholderImageResId;

    final Drawable placeholderImage;

    final Integer errorImageResId;

    final Drawable errorImage;

    /**
     * Width first, then height, as given to override; null when no size was set.
     */
    final Pair<Integer, Integer> overrideSize;

    final ScaleType scaleType;

    /**
     * The same array passed to imageTransformation, not a copy; null if never set.
     */
    final ImageTransformation[] imageTransformations;

    /**
     * Holds a String URL, a Uri or an Integer resource id, whichever load overload was called
     * last.
     */
    final Object loadObject;

    private ImageLoadingOptions(Builder builder) {
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.placeholderImageResId = builder.placeholderImageResId;
        this.placeholderImage = builder.placeholderImage;
        this.errorImageResId = builder.errorImageResId;
        this.errorImage = builder.errorImage;
        this.overrideSize = builder.overrideSize;
        this.scaleType = builder.scaleType;
        this.imageTransformations = builder.imageTransformations;
        this.loadObject = builder.loadObject;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Integer getPlaceholderImageResId() {
        return placeholderImageResId;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public Integer getErrorImageResId() {
        return errorImageResId;
    }

    public Drawable getErrorImage() {
        return errorImage;
    }

    public Pair<Integer, Integer> getOverrideSize() {
        return overrideSize;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public ImageTransformation[] getImageTransformations() {
        return imageTransformations;
    }

    public Object getLoadObject() {
        return loadObject;
    }

    public static final class Builder {

        private DiskCacheStrategy diskCacheStrategy;

        private Integer placeholderImageResId;

        private Drawable placeholderImage;

        private Integer errorImageResId;

        private Drawable errorImage;

        private Pair<Integer, Integer> overrideSize;

        private ScaleType scaleType;

        private ImageTransformation[] imageTransformations;

        private Object loadObject;

        public Builder() {
            // Only the cache strategy has a default; every other option starts as null.
            this.diskCacheStrategy = DiskCacheStrategy.SOURCE;
        }

        /**
         * Copies each field; the transformations array and the Drawables are shared with the
         * source options.
         */
        public Builder(ImageLoadingOptions imageLoadingOptions) {
            this.diskCacheStrategy = imageLoadingOptions.diskCacheStrategy;
            this.placeholderImageResId = imageLoadingOptions.placeholderImageResId;
            this.placeholderImage = imageLoadingOptions.placeholderImage;
            this.errorImageResId = imageLoadingOptions.errorImageResId;
            this.errorImage = imageLoadingOptions.errorImage;
            this.overrideSize = imageLoadingOptions.overrideSize;
            this.scaleType = imageLoadingOptions.scaleType;
            this.imageTransformations = imageLoadingOptions.imageTransformations;
            this.loadObject = imageLoadingOptions.loadObject;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * Takes a resource id; passing null clears any earlier id.
         */
        public Builder placeholderImage(Integer placeholderImage) {
            this.placeholderImageResId = placeholderImage;
            return this;
        }

        public Builder placeholderImage(Drawable placeholderImage) {
            this.placeholderImage = placeholderImage;
            return this;
        }

        public Builder errorImage(Integer errorImage) {
            this.errorImageResId = errorImage;
            return this;
        }

        public Builder errorImage(Drawable errorImage) {
            this.errorImage = errorImage;
            return this;
        }

        public Builder override(int width, int height) {
            this.overrideSize = new Pair<>(width, height);
            return this;
        }

        public Builder scaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Replaces rather than appends, so a second call discards the earlier transformations.
         */
        public Builder imageTransformation(ImageTransformation... transformations) {
            this.imageTransformations = transformations;
            return this;
        }

        /**
         * All three load overloads write the same field, so the last call wins.
         */
        public Builder load(String url) {
            this.loadObject = url;
            return this;
        }

        public Builder load(Uri imageUri) {
            this.loadObject = imageUri;
            return this;
        }

        public Builder load(Integer resId) {
            this.loadObject = resId;
            return this;
        }

        public ImageLoadingOptions build() {
            return new ImageLoadingOptions(this);
        }
    }
}
