/*
 * Connects AddressListFragment's annotated view fields to the views under a given root and clears
 * them again. The constructor looks up each id and fails if a view is missing or has the wrong
 * type. unbind nulls the fields and may run only once.
 */
package com.brabevex.android.cart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  public AddressListFragment_ViewBinding(AddressListFragment target, View source) {
    this.target = target;

    target.mAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_list_view, "field 'mAddressRecyclerView'", RecyclerView.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mContinueButton'", AppCompatButton.class);
    target.mBottomSheetView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_address_view, "field 'mBottomSheetView'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecyclerView = null;
    target.mContinueButton = null;
    target.mBottomSheetView = null;
  }
}
