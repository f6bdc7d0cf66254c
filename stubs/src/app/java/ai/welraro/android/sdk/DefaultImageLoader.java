// Stand-in for the chat SDK's default image service (ai.welraro.android.sdk.DefaultImageLoader), which the tree does
// not hold. Compiled with the app (stubs/src/app/java), since it implements the SDK's ImageService. It does the work
// with Glide (served): loads what the options name (url, uri, resource), with their placeholder and error images,
// into a view or as a bitmap or drawable.
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.ImageListener;
import ai.welraro.android.sdk.common.ImageLoadingOptions;
import ai.welraro.android.sdk.common.ImageService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class DefaultImageLoader implements ImageService {

    private static <T> RequestBuilder<T> apply(RequestBuilder<T> request, ImageLoadingOptions options) {
        RequestBuilder<T> r = request.load(options.getLoadObject());
        if (options.getPlaceholderImageResId() != null) r = r.placeholder(options.getPlaceholderImageResId());
        else if (options.getPlaceholderImage() != null) r = r.placeholder(options.getPlaceholderImage());
        if (options.getErrorImageResId() != null) r = r.error(options.getErrorImageResId());
        else if (options.getErrorImage() != null) r = r.error(options.getErrorImage());
        if (options.getOverrideSize() != null) r = r.override(options.getOverrideSize().first, options.getOverrideSize().second);
        if (options.getScaleType() == ImageLoadingOptions.ScaleType.CENTER_CROP) r = r.centerCrop();
        else if (options.getScaleType() == ImageLoadingOptions.ScaleType.FIT_CENTER) r = r.fitCenter();
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <T> CustomTarget<T> deliver(final ImageListener listener) {
        return new CustomTarget<T>() {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                listener.onResponse(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onError(new WelraroException("Image could not be loaded"));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }

    @Override
    public Bitmap getBitmapSync(Context context, ImageLoadingOptions options) {
        try {
            return apply(Glide.with(context).asBitmap(), options).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void getBitmap(Context context, ImageLoadingOptions options, ImageListener listener) {
        apply(Glide.with(context).asBitmap(), options).into(DefaultImageLoader.<Bitmap>deliver(listener));
    }

    @Override
    public void getDrawable(Context context, ImageLoadingOptions options, ImageListener listener) {
        apply(Glide.with(context).asDrawable(), options).into(DefaultImageLoader.<Drawable>deliver(listener));
    }

    @Override
    public Drawable getDrawableSync(Context context, ImageLoadingOptions options) {
        try {
            return apply(Glide.with(context).asDrawable(), options).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void downloadInto(ImageView view, ImageLoadingOptions options, final ImageListener listener) {
        apply(Glide.with(view).asDrawable(), options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                listener.onError(e != null ? e : new WelraroException("Image could not be loaded"));
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                listener.onResponse(resource);
                return false;
            }
        }).into(view);
    }

    @Override
    public void downloadOnly(Context context, String url) {
        Glide.with(context).downloadOnly().load(url).submit();
    }

    @Override
    public boolean checkImageInCache(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url)
                    .onlyRetrieveFromCache(true).submit().get() != null;
        } catch (Exception e) {
            return false;
        }
    }
}
