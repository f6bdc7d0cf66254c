/*
 * Binds a room row's image and name views onto the view holder's fields, and clears them on
 * unbind. Both lookups are required and type-checked, so an inflated layout lacking either id
 * throws during binding.
 */
package com.brabevex.android.home;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class RoomAdapter$RoomsViewHolder_ViewBinding implements Unbinder {
    private RoomAdapter.RoomsViewHolder target;

    public RoomAdapter$RoomsViewHolder_ViewBinding(RoomAdapter.RoomsViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.img_room_type, "field 'mImage'", AppCompatImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.txt_room_type_name, "field 'mName'", BrabevexTextView.class);
    }

    @Override
    public void unbind() {
        RoomAdapter.RoomsViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mName = null;
    }
}
