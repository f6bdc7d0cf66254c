/*
 * Shows each MediaItem's picture through Glide and reports the tapped position to the onClick
 * function. Subclasses change only the layout, through layout(), as GalleryThumbnailAdapter does.
 * That layout must hold an ImageView with the id gallery_image.
 */
package com.brabevex.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The gallery's pictures one under the other, full width; a tap hands its position to onClick.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    private final List<MediaItem> items;
    private final Function1<Integer, Unit> onClick;

    public ImageAdapter(ArrayList<MediaItem> items, Function1<Integer, Unit> onClick) {
        // A null list becomes an empty one, so the count is 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
        this.onClick = onClick;
    }

    protected int layout() {
        return R.layout.item_gallery_image;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(layout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        GlideApp.with(holder.image).load(items.get(position).getImageUrl()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so after items move the callback gets the current
            // one; NO_POSITION means the row is leaving, and the tap is dropped.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && onClick != null) {
                onClick.invoke(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_image);
        }
    }
}
