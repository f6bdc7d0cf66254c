package com.brabevex.android.adapter;

import com.brabevex.android.R;
import com.brabevex.android.model.MediaItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The gallery's pictures as a list of thumbnails; a tap hands its position to onClick.
 */
public class GalleryThumbnailAdapter extends ImageAdapter {

    public GalleryThumbnailAdapter(ArrayList<MediaItem> items, Function1<Integer, Unit> onClick) {
        super(items, onClick);
    }

    @Override
    protected int layout() {
        return R.layout.item_gallery_thumbnail;
    }
}
