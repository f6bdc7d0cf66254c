/*
 * A RelativeLayout that shows one image full screen, with a progress spinner and an error view
 * that it finds among its inflated children. loadImage shows the spinner, asks ImageLoader to
 * download into the image view, and then reveals either the image or the error holder. The loading
 * flag stays true between loadImage and the callback, and getBitmap uses it to refuse while a
 * download is in flight. onFinishInflate must have run before loadImage, or the child view fields
 * are still null.
 */
package ai.welraro.android.sdk.details;

import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.ImageLoadingOptions;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.sync.AsyncListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class FullScreenImageLayout extends RelativeLayout {

    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * True only from loadImage until the download callback succeeds or fails.
     */
    private boolean loading = false;
    private LinearLayout errorHolder;

    public FullScreenImageLayout(Context context) {
        super(context);
    }

    public FullScreenImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these three ids.
        imageView = (ImageView) findViewById(R.id.fullscreen_image);
        errorHolder = (LinearLayout) findViewById(R.id.linearLayout_error_view_holder);
        progressBar = (ProgressBar) findViewById(R.id.progress_fullscreen);
    }

    public void loadImage(final String url) {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        errorHolder.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the image's space in the layout while loading.
        imageView.setVisibility(INVISIBLE);

        ImageLoadingOptions options = new ImageLoadingOptions.Builder()
                .load(url)
                .scaleType(ImageLoadingOptions.ScaleType.FIT_CENTER)
                .placeholderImage(R.drawable.img_placeholder).build();

        ImageLoader.downloadInto(imageView, options, new AsyncListener<Drawable>() {
            @Override
            public void onResponse(Drawable image) {
                setImage(image);
            }

            public void setImage(Drawable image) {
                imageView.setImageDrawable(image);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                loading = false;
            }

            // On failure the image view stays invisible and the error holder replaces the spinner.
            @Override
            public void onError(WelraroException exception) {
                loading = false;
                errorHolder.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public Bitmap getBitmap() {
        // While loading, the user gets a toast and callers receive null, which shareCurrentImage
        // treats as "nothing to share".
        if (isLoading()) {
            Toast.makeText(getContext(), R.string.image_downloading, Toast.LENGTH_SHORT).show();
            return null;
        }

        return ImageLoader.getBitmap(imageView.getDrawable());
    }
}
