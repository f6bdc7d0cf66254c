/*
 * Copies the five views of one subscription list row into the fields of
 * SubscriptionRecyclerAdapter.ViewHolder, and unbind clears them again.
 * Utils.findRequiredViewAsType fails if an id is missing from the row view or the view there is
 * not of the class given, so the list item layout must contain each id with the matching type.
 */
package com.brabevex.android.subscription;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class SubscriptionRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubscriptionRecyclerAdapter.ViewHolder holder;

    public SubscriptionRecyclerAdapter$ViewHolder_ViewBinding(SubscriptionRecyclerAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.mPackageItemName = Utils.findRequiredViewAsType(source, R.id.package_item_name, "field 'mPackageItemName'", BrabevexTextView.class);
        holder.mPackageStatus = Utils.findRequiredViewAsType(source, R.id.package_item_status, "field 'mPackageStatus'", BrabevexTextView.class);
        holder.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", BrabevexTextView.class);
        holder.mPackageItemView = Utils.findRequiredViewAsType(source, R.id.subscription_package_item_view, "field 'mPackageItemView'", CardView.class);
        holder.mPackageItemDate = Utils.findRequiredViewAsType(source, R.id.package_item_date, "field 'mPackageItemDate'", BrabevexTextView.class);

    }

    @Override
    public void unbind() {
        SubscriptionRecyclerAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        // Clearing the holder reference before the fields makes a second unbind return at the null
        // check.
        this.holder = null;

        holder.mPackageItemName = null;
        holder.mPackageStatus = null;
        holder.mDateText = null;
        holder.mPackageItemView = null;
        holder.mPackageItemDate = null;
    }
}
