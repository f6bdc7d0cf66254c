/*
 * Builds one ViewPager page per MediaItem, with its picture loaded by Glide. The three flags are
 * fixed at construction, and the two setters choose who hears taps. Each page decides its tap
 * action when it is created, so a setter called later does not reach pages already made. Pages are
 * their own keys: instantiateItem adds and returns the view, destroyItem removes it, and
 * isViewFromObject compares them.
 */
package com.brabevex.android.adapter;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.MediaItem;
import com.brabevex.android.ui.activity.GalleryZoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per picture. fitWhole shows each picture whole (else cropped to fill the page);
 * greyedOut draws them in grey (an item out of stock); zoomOnTap opens the zoomable gallery at the
 * tapped page.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final List<MediaItem> items;
    private final boolean fitWhole;
    private final boolean greyedOut;
    private final boolean zoomOnTap;
    private com.brabevex.android.callbacks.PdpCallbacks callbacks;
    private com.brabevex.android.package_inclusion.PackageInclusionActivity.ImagePageListener imagePageListener;

    /** A tap on a picture goes to the listener instead of opening the gallery here. */
    public void setImagePageListener(com.brabevex.android.package_inclusion.PackageInclusionActivity.ImagePageListener listener) {
        this.imagePageListener = listener;
    }

    /** The package page: a tap on a picture is reported to it (unless zoomOnTap opens the gallery). */
    public void setCallbacks(com.brabevex.android.callbacks.PdpCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public ImagePagerAdapter(List<MediaItem> items, boolean fitWhole, boolean greyedOut, boolean zoomOnTap) {
        // A null list becomes an empty one, so the pager shows no pages.
        this.items = items == null ? new ArrayList<>() : items;
        this.fitWhole = fitWhole;
        this.greyedOut = greyedOut;
        this.zoomOnTap = zoomOnTap;
    }

    public ImagePagerAdapter(List<MediaItem> items, boolean fitWhole, boolean greyedOut) {
        this(items, fitWhole, greyedOut, false);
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
        // FIT_CENTER shows the whole picture with margins, while CENTER_CROP fills the page and
        // trims the overflow.
        image.setScaleType(fitWhole ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        if (greyedOut) {
            ColorMatrix grey = new ColorMatrix();
            // Saturation 0 drops every colour and leaves grey tones.
            grey.setSaturation(0f);
            image.setColorFilter(new ColorMatrixColorFilter(grey));
        }
        GlideApp.with(image).load(items.get(position).getImageUrl()).into(image);
        // Taps are handled in this order: the page listener, else the zoom gallery, else the
        // callbacks; with none of them the page takes no taps.
        if (imagePageListener != null) {
            page.setOnClickListener(v -> imagePageListener.onPageSelected(position));
        } else if (zoomOnTap) {
            // The gallery gets a copy of all items, the tapped position and the package-inclusion
            // flag set to true.
            page.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), GalleryZoomActivity.class)
                    .putParcelableArrayListExtra("LIST_IMPO", new ArrayList<>(items))
                    .putExtra("POSITION", position)
                    .putExtra("IS_PACKAGE_INCLUSION", true)));
        } else if (callbacks != null) {
            // No item object is passed, only the picture's URL and the tapped view.
            page.setOnClickListener(v -> callbacks.onItemImageClicked(items.get(position).getImageUrl(), v, null));
        }
        // The pager needs the page in the container before it is returned as that page's key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so removing it undoes instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
