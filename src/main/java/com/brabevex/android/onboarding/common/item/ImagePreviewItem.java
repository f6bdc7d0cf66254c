package com.brabevex.android.onboarding.common.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.d.a.l;
import com.brabevex.android.R;

import kotlin.i.f;

/**
 * One page of the preview list. It shows the image at imageUrl, or a bundled PDF icon instead.
 */
public final class ImagePreviewItem extends a_2 {
    private final String imageUrl;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public int getLayout() {
        return R.layout.item_image_preview;
    }

    @Override
    public void bind(final b_2 v, int position) {
        ProgressBar progress;
        // Strings that pass this check against ".pdf" are never loaded from the URL. The icon is
        // drawn instead, and the progress bar is left as it was.
        if(f.c(imageUrl,".pdf",false,2,null))
        {
            com.brabevex.android.ImageLoader2.with((ImageView)((c.a.a.a_2)v).d().findViewById(R.id.imagePrev)).load(Integer.valueOf(R.drawable.ic_pdf)).into((ImageView)((c.a.a.a_2)v).d().findViewById(R.id.imagePrev));
        }else {
            // Shown before the load starts; both callbacks below hide it again.
            progress = (ProgressBar)((c.a.a.a_2)v).d().findViewById(R.id.progressBar);
            progress.setVisibility(View.VISIBLE);
            // Hide the progress bar once loading finishes, whether it succeeded or failed
            com.brabevex.android.ImageLoader2.with((ImageView)((c.a.a.a_2)v).d().findViewById(R.id.imagePrev)).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ProgressBar progressBar = (ProgressBar)((c.a.a.a_2)v).d().findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets the loader go on and put the error or image into the
                    // target as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ProgressBar progressBar = (ProgressBar)((c.a.a.a_2)v).d().findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into((ImageView)((c.a.a.a_2)v).d().findViewById(R.id.imagePrev));
        }
    }

    @Override
    public void unbind(b_2 holder) {
        super.unbind((l)holder);
    }

    public ImagePreviewItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
