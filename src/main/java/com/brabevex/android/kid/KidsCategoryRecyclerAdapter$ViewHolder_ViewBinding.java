/*
 * Fills a category view holder's fields from its item view. The image, title and subtitle ids are
 * required and throw if absent. The two container views are optional and stay null when the
 * inflated layout lacks them, which lets one holder class serve both the card layout and the age
 * layout.
 */
package com.brabevex.android.kid;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class KidsCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KidsCategoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public KidsCategoryRecyclerAdapter$ViewHolder_ViewBinding(KidsCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.kids_category_image, "field 'itemImage'", AppCompatImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.kids_category_title, "field 'itemTitle'", BrabevexTextView.class);
    target.itemSubTitle = Utils.findRequiredViewAsType(source, R.id.kids_category_sub_title, "field 'itemSubTitle'", BrabevexTextView.class);
    // The adapter reads only the container that matches its view type, and the holder attaches its
    // click listener to whichever container is non-null.
    target.mKidsCardContainerView = Utils.findOptionalViewAsType(source, R.id.kid_card_container_view, "field 'mKidsCardContainerView'", CardView.class);
    target.mKidsContainerView = Utils.findOptionalViewAsType(source, R.id.kid_container_view, "field 'mKidsContainerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidsCategoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTitle = null;
    target.itemSubTitle = null;
    target.mKidsCardContainerView = null;
    target.mKidsContainerView = null;
  }
}
