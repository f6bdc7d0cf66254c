/*
 * A Butter Knife binding that fills a room row holder's image, name and card fields from its view
 * and nulls them again in unbind. The image and name are required, so a missing id or wrong type
 * throws at bind time. The card is optional and becomes null when the id is absent.
 */
package com.brabevex.android.home.statichome;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class RoomAdapter$RoomsViewHolder_ViewBinding implements Unbinder {
    private RoomAdapter.RoomsViewHolder target;

    public RoomAdapter$RoomsViewHolder_ViewBinding(RoomAdapter.RoomsViewHolder target, View source) {
        this.target = target;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.img_room_type, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.txt_room_type_name, "field 'mName'", BrabevexTextView.class);
        // Optional lookup: a layout without imageCardBX leaves cardView null instead of failing.
        target.cardView = Utils.findOptionalViewAsType(source, R.id.imageCardBX, "field 'cardView'", CardView.class);
    }

    public void unbind() {
        RoomAdapter.RoomsViewHolder target = this.target;
        // unbind may run only once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mName = null;
        target.cardView = null;
    }
}
