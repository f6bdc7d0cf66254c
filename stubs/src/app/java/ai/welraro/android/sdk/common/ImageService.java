// Stand-in for the chat SDK's image service contract (ai.welraro.android.sdk.common.ImageService), which the tree
// does not hold. Compiled with the app (stubs/src/app/java), since it takes the SDK's ImageLoadingOptions and
// ImageListener. Called members only, as image/ImageLoader calls them.
package ai.welraro.android.sdk.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageService {
    Bitmap getBitmapSync(Context context, ImageLoadingOptions options);

    void getBitmap(Context context, ImageLoadingOptions options, ImageListener listener);

    void getDrawable(Context context, ImageLoadingOptions options, ImageListener listener);

    Drawable getDrawableSync(Context context, ImageLoadingOptions options);

    void downloadInto(ImageView view, ImageLoadingOptions options, ImageListener listener);

    void downloadOnly(Context context, String url);

    boolean checkImageInCache(Context context, String url);
}
