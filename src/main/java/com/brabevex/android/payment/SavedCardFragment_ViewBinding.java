/*
 * Binds SavedCardFragment's list view into mSavedCardList; the lookup throws if the id is missing
 * or is not a RecyclerView.
 */
package com.brabevex.android.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class SavedCardFragment_ViewBinding implements Unbinder {
  private SavedCardFragment target;

  public SavedCardFragment_ViewBinding(SavedCardFragment target, View source) {
    this.target = target;

    target.mSavedCardList = Utils.findRequiredViewAsType(source, R.id.saved_card_list, "field 'mSavedCardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // unbind releases only the fragment reference and leaves mSavedCardList set; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
