/*
 * Groupie list row that shows a package count in tvItemCount; callers change the count through
 * update, which stores it and asks the adapter to rebind the row so the new text appears.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import android.widget.TextView;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public class DOHStaticHeader extends Item {

    /**
     * Starts at 1, so a row that was never updated reads "1 Item".
     */
    private int totalPackageCount = 1;

    @Override
    public int getLayout() {
        return R.layout.item_del_static_header;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Only exactly 1 gets the singular wording; any other value, including 0 or a negative,
        // gets the plural, e.g. 3 gives "3 Items".
        if (totalPackageCount == 1) {
            TextView tvItem =  viewHolder.getContainerView().findViewById(R.id.tvItemCount);
            Intrinsics.checkExpressionValueIsNotNull(tvItem, "viewHolder.tvItemCount");
            tvItem.setText("1 Item");
        } else {
            TextView tvItem =  viewHolder.getContainerView().findViewById(R.id.tvItemCount);
            Intrinsics.checkExpressionValueIsNotNull(tvItem, "viewHolder.tvItemCount");
            tvItem.setText(totalPackageCount + " Items");
        }
    }

    public final void update(int count) {
        totalPackageCount = count;
        notifyChanged();
    }
}
