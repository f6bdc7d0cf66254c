/*
 * A list row with two tappable text links, foreignUser and bussinessUser, each forwarding to its
 * own callback given at construction. bind attaches one listener per view. unbind removes both
 * listeners before the base unbind, so recycled views stop calling this item's callbacks. The
 * lookups expect the views of item_other_reg, the layout named by getLayout.
 */
package com.brabevex.android.onboarding.registration.item;

import android.view.View;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OtherReg extends Item {
    /**
     * Both callbacks are required; the constructor throws if either is null, so the listeners
     * never invoke a null function.
     */
    private final Function0<Unit> onForeignUserClick;
    private final Function0<Unit> onBussinessUserClick;

    @Override
    public void bind(ViewHolder v, int position) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemViewHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) v;
        // Both lookups are cast to BrabevexTextView. A layout with another view type at these ids
        // throws ClassCastException.
        View findViewById = itemViewHolder.getContainerView().findViewById(R.id.foreignUser);
        ((BrabevexTextView) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each listener reaches its callback through OtherReg.this when tapped.
                OtherReg.this.onForeignUserClick.invoke();
            }
        });
        // The same local variable is reused for the second lookup; the first view already holds
        // its listener at this point.
        findViewById = itemViewHolder.getContainerView().findViewById(R.id.bussinessUser);
        ((BrabevexTextView) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OtherReg.this.onBussinessUserClick.invoke();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_other_reg;
    }

    public OtherReg(Function0<Unit> onForeignUserClick, Function0<Unit> onBussinessUserClick) {
        super();
        Intrinsics.checkParameterIsNotNull(onForeignUserClick, "onForeignUserClick");
        Intrinsics.checkParameterIsNotNull(onBussinessUserClick, "onBussinessUserClick");
        this.onForeignUserClick = onForeignUserClick;
        this.onBussinessUserClick = onBussinessUserClick;
    }

    @Override
    public void unbind(ViewHolder v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemViewHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) v;
        View findViewById = itemViewHolder.getContainerView().findViewById(R.id.foreignUser);
        ((BrabevexTextView) findViewById).setOnClickListener(null);
        findViewById = itemViewHolder.getContainerView().findViewById(R.id.bussinessUser);
        ((BrabevexTextView) findViewById).setOnClickListener(null);
        super.unbind(v);
    }
}
