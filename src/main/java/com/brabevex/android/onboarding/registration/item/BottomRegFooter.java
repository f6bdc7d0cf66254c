package com.brabevex.android.onboarding.registration.item;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static footer row. Bind sets nothing, so all content comes from item_bottom_reg_footer.
 */
public final class BottomRegFooter extends a_2 {
    @Override
    public void bind(b_2 viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }

    @Override
    public int getLayout() {
        return R.layout.item_bottom_reg_footer;
    }
}
