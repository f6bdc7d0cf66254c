/*
 * Binds the fragment's list field to the wishlist_list view inside the given root, failing if it
 * is absent, and clears the field on unbind.
 */
package com.brabevex.android.wishlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class WishlistFragment_ViewBinding implements Unbinder {
  private WishlistFragment target;

  public WishlistFragment_ViewBinding(WishlistFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wishlist_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WishlistFragment target = this.target;
    // Nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
