/*
 * Describes one image transformation as a kind plus an optional radius or color. Because the
 * constructors are private, instances come only from the static factories.
 */
package ai.welraro.android.sdk.common;

public class ImageTransformation {
    public ImageLoadingOptions.Transformations transformation;
    /**
     * Set only by the rounded factories; circleCrop and colorFilter leave it at 0.
     */
    public int radius;
    /**
     * Set only by colorFilter; other kinds leave it at 0.
     */
    public int color;

    private ImageTransformation(ImageLoadingOptions.Transformations transformation) {
        this.transformation = transformation;
    }

    private ImageTransformation(ImageLoadingOptions.Transformations transformation, int radius) {
        this(transformation);
        this.radius = radius;
    }

    /**
     * Fixes the kind to COLOR_FILTER, so the color is the only input.
     */
    private ImageTransformation(int color) {
        this(ImageLoadingOptions.Transformations.COLOR_FILTER);
        this.color = color;
    }

    public static ImageTransformation topRounded(int radius) {
        return new ImageTransformation(ImageLoadingOptions.Transformations.TOP_ROUNDED, radius);
    }

    public static ImageTransformation bottomRounded(int radius) {
        return new ImageTransformation(ImageLoadingOptions.Transformations.BOTTOM_ROUNDED, radius);
    }

    public static ImageTransformation rounded(int radius) {
        return new ImageTransformation(ImageLoadingOptions.Transformations.ALL_ROUNDED, radius);
    }

    public static ImageTransformation colorFilter(int color) {
        return new ImageTransformation(color);
    }

    public static ImageTransformation circleCrop() {
        return new ImageTransformation(ImageLoadingOptions.Transformations.CIRCLE);
    }
}
