/*
 * Each page is the inflated item_zoom_image layout, whose ImageView gets the item's image URL
 * loaded by Glide with fitCenter. instantiateItem adds that view to the container and returns it
 * as the page's key. destroyItem removes the same object, and isViewFromObject matches a view to
 * its key by identity.
 */
package com.brabevex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per picture, each fitted whole to the screen. A null list gives no pages.
 */
public class ZoomPagerAdapter extends PagerAdapter {

    private final List<MediaItem> items;

    public ZoomPagerAdapter(ArrayList<MediaItem> items) {
        // The caller's list is held by reference. getCount reads its size each time the pager
        // asks, so the list must not shrink under a page index still in use.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_zoom_image, container, false);
        ImageView image = page.findViewById(R.id.zoom_image);
        // The position indexes straight into the list, so it must be below getCount or get throws.
        GlideApp.with(image).load(items.get(position).getImageUrl()).fitCenter().into(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
