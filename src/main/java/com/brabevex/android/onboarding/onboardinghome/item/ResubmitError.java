/*
 * Fixed Groupie list row: getLayout supplies item_resubmit_error, and bind only checks that the
 * holder is non-null, so the layout appears exactly as inflated.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ResubmitError extends Item {

    @Override
    public int getLayout() {
        return R.layout.item_resubmit_error;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}
