package com.brabevex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brabevex.android.ImageLoader;
import com.brabevex.android.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/** The pages of an image gallery: one picture per MediaItem, loaded from its image URL. */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<MediaItem> items;
    private final Context context;

    public GalleryPagerAdapter(Activity activity, ArrayList<MediaItem> items, Context context) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        String url = items.get(position).getImageUrl();
        if (url != null) {
            ImageLoader.with(activity).load(url).into(image);
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
