/*
 * A static list row for the registration screen. It only supplies the footer layout, and bind
 * null-checks the holder but sets nothing, so the row shows exactly what the layout defines.
 */
package com.brabevex.android.onboarding.registration.item;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomRegFooter extends Item {
    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }

    @Override
    public int getLayout() {
        return R.layout.item_bottom_reg_footer;
    }
}
