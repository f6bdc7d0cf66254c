/*
 * RecyclerView adapter over a list of Room items. Rows that are the EMPTY_ROOM object use the
 * shimmer layout and ignore clicks; other rows inflate item_room_type, show the room name and load
 * the image with Glide. onBindViewHolder stores each row's Room as its itemView tag, and the
 * holder's click handler reads that tag back to call the listener. The same holder type binds both
 * layouts, so each layout must contain the two required views.
 */
package com.brabevex.android.home.statichome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brabevex.android.R;
import com.brabevex.android.GlideApp;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static int ROOM_NORMAL_VIEW = 2, ROOM_EMPTY_VIEW = 1;
    RoomSelectionListener listener;
    /**
     * The list passed in is kept as is; changes to it show up only after the adapter is notified.
     */
    List<Room> roomList;

    public void setListener(RoomSelectionListener listener) {
        this.listener = listener;
    }

    public RoomAdapter(List<Room> roomList) {
        this.roomList = roomList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ROOM_NORMAL_VIEW inflates the shimmer layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == ROOM_NORMAL_VIEW ?
                R.layout.item_room_type : R.layout.shimmer_home, parent, false);
        return new RoomsViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A reference comparison: only the shared EMPTY_ROOM object, such as the entries from
        // Room.emptyRooms, counts as a placeholder, not a Room that merely has empty values.
        if(Room.EMPTY_ROOM.equals(roomList.get(position)))
            return ROOM_EMPTY_VIEW;
        return ROOM_NORMAL_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomsViewHolder roomsViewHolder = (RoomsViewHolder) holder;
        roomsViewHolder.mName.setText(roomList.get(position).getName());
        // The click handler reads this tag to find which room was tapped, so the tag must be set
        // on every bind.
        roomsViewHolder.itemView.setTag(roomList.get(position));
        // With a drawable and a URL, the image loads with the drawable as placeholder. With only a
        // URL, it loads with its own disk cache setting. With only a drawable, the drawable is shown.
        // With neither, nothing is loaded and the recycled image stays.
        if (roomList.get(position).getDrawableUrl() != 0 && roomList.get(position).getImageURl() != null)
            GlideApp
                    .with(roomsViewHolder.mImage.getContext())
                    .load(roomList.get(position).getImageURl())
                    .placeholder(roomList.get(position).getDrawableUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(roomsViewHolder.mImage);
        else if (roomList.get(position).getImageURl() != null && roomList.get(position).getDrawableUrl() == 0)
            GlideApp
                    .with(roomsViewHolder.mImage.getContext())
                    .load(roomList.get(position).getImageURl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(roomsViewHolder.mImage);
        else if (roomList.get(position).getDrawableUrl() != 0) {
            // Cancels any pending Glide request on this recycled view so an earlier load cannot
            // later replace the resource image set next.
            Glide.with(roomsViewHolder.mImage.getContext()).clear(roomsViewHolder.mImage);
            roomsViewHolder.mImage.setImageResource(roomList.get(position).getDrawableUrl());
        }


    }

    @Override
    public int getItemCount() {
        return roomList.size();
    }

    public class RoomsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_room_type)
        ImageView mImage;
        @BindView(R.id.txt_room_type_name)
        BrabevexTextView mName;
        @BindView(R.id.imageCardBX)
        CardView cardView;

        public RoomsViewHolder(View itemView) {
            super(itemView);
            // Binding throws if the inflated layout lacks the image or name view.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Room room = (Room) v.getTag();
            // Placeholder rows do nothing. Real rows call the listener without a null check, so
            // setListener must be called before any real row can be clicked.
            if (room.equals(Room.EMPTY_ROOM)) return;
            listener.onSelected(room);
        }
    }

    /**
     * The callback that gets the tapped, non-placeholder room.
     */
    interface RoomSelectionListener {
        void onSelected(Room room);
    }

}
