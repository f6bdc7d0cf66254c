/*
 * Shows the item_dummy layout as a row and binds no data; bind only rejects a null holder, so the
 * row always looks the same.
 */
package com.brabevex.android.home.dynamichome.item.base;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class DummyRowItem extends RowItem {
    @Override
    public int getLayout() {
        return R.layout.item_dummy;
    }

    @Override
    public void bind(ViewHolder viewHolder, int pos) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
