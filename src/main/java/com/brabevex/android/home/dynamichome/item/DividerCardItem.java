/*
 * Draws a dotted divider row in the dynamic home list from a fixed layout; bind sets nothing,
 * because the row has no data, and the stored DividerCard is never read.
 */
package com.brabevex.android.home.dynamichome.item;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.DividerCard;

public final class DividerCardItem extends RowItem {
    private final DividerCard model;

    @Override
    public void bind(ViewHolder v, int position) {
    }

    public DividerCardItem(DividerCard model) {
        super();
        this.model = model;
    }

    @Override
    public int getLayout() {
        return R.layout.item_divider_dotted;
    }
}
