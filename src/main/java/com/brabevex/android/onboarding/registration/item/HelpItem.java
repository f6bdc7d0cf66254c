/*
 * A list row whose helpTv text view forwards taps to the onHelpClicked callback given at
 * construction. bind attaches a new click listener each time the row is shown and unbind clears
 * it, so a recycled view does not call this item's callback after another item takes it over.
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

public final class HelpItem extends Item {
    private final Function0<Unit> onHelpClicked;

    public HelpItem(Function0<Unit> onHelpClicked) {
        super();
        Intrinsics.checkParameterIsNotNull(onHelpClicked, "onHelpClicked");
        this.onHelpClicked = onHelpClicked;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        View view = ((com.xwray.groupie.kotlinandroidextensions.ViewHolder) viewHolder).getContainerView().findViewById(R.id.helpTv);
        ((BrabevexTextView) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HelpItem.this.onHelpClicked.invoke();
            }
        });
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Here the listener is cleared after the base unbind, whereas LockedHeader and OtherReg
        // clear their listeners before calling super.
        super.unbind(holder);
        View view = ((com.xwray.groupie.kotlinandroidextensions.ViewHolder) holder).getContainerView().findViewById(R.id.helpTv);
        ((BrabevexTextView) view).setOnClickListener(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_help;
    }
}
