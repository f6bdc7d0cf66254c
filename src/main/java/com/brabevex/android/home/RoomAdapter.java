/*
 * Shows a list of rooms in a RecyclerView in which placeholder entries render a shimmer layout and
 * real rooms render an image and a name. Each bound row stores its RoomItem as the view tag, and a
 * tap reads that tag back and passes any non-placeholder item to the selection listener. The list
 * is used by reference, so callers change what is displayed by editing it and notifying the
 * adapter.
 */
package com.brabevex.android.home;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder compares viewType against the literal 2, so viewTypeRoom must stay 2 for
     * rooms to get the room layout.
     */
    public static int viewTypeShimmer = 1;

    public static int viewTypeRoom = 2;

    List<RoomItem> rooms;

    RoomSelectionListener selectionListener;

    /**
     * The listener must be set before any real room is tapped, because onClick calls it without a
     * null check.
     */
    public void setSelectionListener(RoomSelectionListener selectionListener) {
        this.selectionListener = selectionListener;

    }

    public RoomAdapter(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go through RoomsViewHolder, so the shimmer layout must also contain
        // img_room_type and txt_room_type_name or binding throws.
        return new RoomsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 2 ? R.layout.item_room_type : R.layout.shimmer_home, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A placeholder is recognised by equals against RoomItem.PLACEHOLDER and gets the shimmer
        // type; every other item is a room.
        if (RoomItem.PLACEHOLDER.equals(rooms.get(position))) return viewTypeShimmer;
        else return viewTypeRoom;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomsViewHolder h = (RoomsViewHolder) holder;
        h.mName.setText(rooms.get(position).getName());
        // The tag lets onClick recover the item from the clicked view without looking up the
        // adapter position.
        h.itemView.setTag(rooms.get(position));
        // The bundled resource is set first and stays in place when the item has no URL; with a
        // URL, Glide loads the remote image into the same view and caches it on disk.
        h.mImage.setImageResource(rooms.get(position).getImageResource());
        if (rooms.get(position).getImageUrl() != null) {
            GlideApp.with(h.mImage.getContext())
                    .load(rooms.get(position).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(h.mImage);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    interface RoomSelectionListener {
        void onSelected(RoomItem room);
    }

    public class RoomsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_room_type)
        AppCompatImageView mImage;
        @BindView(R.id.txt_room_type_name)
        BrabevexTextView mName;

        public RoomsViewHolder(View itemView) {
            super(itemView);
            // The row itself is the click target, so a tap anywhere on the row reaches onClick.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            RoomItem item = (RoomItem) view.getTag();
            // The placeholder item is not selectable
            if (!item.equals(RoomItem.PLACEHOLDER)) {
                selectionListener.onSelected(item);
            }
        }
    }
}
