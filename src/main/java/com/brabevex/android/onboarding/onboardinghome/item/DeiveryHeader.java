/*
 * Groupie list row showing two caller-supplied texts: the constructor stores them, and each bind
 * writes title into tvSubscriptionDetails and body into tvorderDetails.
 */
package com.brabevex.android.onboarding.onboardinghome.item;

import android.widget.TextView;

import com.brabevex.android.R;
import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public class DeiveryHeader extends Item {
    private final CharSequence title;
    private final CharSequence body;

    /**
     * Both arguments must be non-null; the checks run after assignment, but a null still makes
     * construction throw, so no instance ever holds a null text.
     */
    public DeiveryHeader(CharSequence title, CharSequence body) {
        this.title = title;
        this.body = body;
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(body, "body");
    }

    @Override
    public int getLayout() {
        return R.layout.item_del_header;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Both texts are rewritten on every bind, so a recycled view never keeps another row's
        // values.
        ViewHolder container = viewHolder;
        TextView tvSubscriptionDetails =  container.getContainerView().findViewById(R.id.tvSubscriptionDetails);
        Intrinsics.checkExpressionValueIsNotNull(tvSubscriptionDetails, "viewHolder.tvSubscriptionDetails");
        tvSubscriptionDetails.setText(this.title);
        TextView tvorderDetails =  viewHolder.getContainerView().findViewById(R.id.tvorderDetails);
        Intrinsics.checkExpressionValueIsNotNull(tvorderDetails, "viewHolder.tvorderDetails");
        tvorderDetails.setText(this.body);
    }
}
