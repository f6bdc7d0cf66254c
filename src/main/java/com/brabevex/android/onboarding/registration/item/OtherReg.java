package com.brabevex.android.onboarding.registration.item;

import android.view.View;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row with two links, foreignUser and bussinessUser, each forwarding to its own callback.
 */
public final class OtherReg extends a_2 {
    private final Function0<Unit> onForeignUserClick;
    private final Function0<Unit> onBussinessUserClick;

    @Override
    public void bind(b_2 v, int position) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        c.a.a.a_2 itemViewHolder = (c.a.a.a_2) v;
        // Both lookups are cast to BrabevexTextView. A layout with another view type at these ids
        // throws ClassCastException.
        View findViewById = itemViewHolder.d().findViewById(R.id.foreignUser);
        ((BrabevexTextView) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OtherReg.this.onForeignUserClick.invoke();
            }
        });
        // The variable is reused. Each listener captures OtherReg.this, not the view.
        findViewById = itemViewHolder.d().findViewById(R.id.bussinessUser);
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
    public void unbind(b_2 v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        c.a.a.a_2 itemViewHolder = (c.a.a.a_2) v;
        // Both listeners are cleared before super.unbind so a recycled row never fires this item's
        // callbacks.
        View findViewById = itemViewHolder.d().findViewById(R.id.foreignUser);
        ((BrabevexTextView) findViewById).setOnClickListener(null);
        findViewById = itemViewHolder.d().findViewById(R.id.bussinessUser);
        ((BrabevexTextView) findViewById).setOnClickListener(null);
        super.unbind(v);
    }
}
