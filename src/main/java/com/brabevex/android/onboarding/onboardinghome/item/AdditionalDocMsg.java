/*
 * Fixed Groupie list row: getLayout supplies item_additional_doc_msg, and bind only checks that
 * the holder is non-null, writing no data into the inflated view.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalDocMsg extends Item {

    @Override
    public int getLayout() {
        return R.layout.item_additional_doc_msg;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}
