// Stand-in for Groupie, which the registry does not serve. Written from the callers in src/main/java.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one inflated row; root is the row's view. */
public class ViewHolder extends RecyclerView.ViewHolder {

    /** The item bound to this holder, so the adapter can unbind it on recycling. */
    Item item;

    public ViewHolder(View rootView) {
        super(rootView);
    }

    public View getRoot() {
        return itemView;
    }

    public Item getItem() {
        return item;
    }
}
