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
 * Help row. A click on helpTv calls onHelpClicked.
 */
public final class HelpItem extends a_2 {
    private final Function0<Unit> onHelpClicked;

    public HelpItem(Function0<Unit> onHelpClicked) {
        super();
        Intrinsics.checkParameterIsNotNull(onHelpClicked, "onHelpClicked");
        this.onHelpClicked = onHelpClicked;
    }

    @Override
    public void bind(b_2 viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        View view = ((c.a.a.a_2) viewHolder).d().findViewById(R.id.helpTv);
        ((BrabevexTextView) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener reads the callback through HelpItem.this, so the callback given at
                // construction is the one fired.
                HelpItem.this.onHelpClicked.invoke();
            }
        });
    }

    @Override
    public void unbind(b_2 holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.unbind(holder);
        // The listener is cleared on unbind so a recycled view neither keeps this item reachable
        // nor fires its callback.
        View view = ((c.a.a.a_2) holder).d().findViewById(R.id.helpTv);
        ((BrabevexTextView) view).setOnClickListener(null);
    }

    @Override
    public int getLayout() {
        return R.layout.item_help;
    }
}
