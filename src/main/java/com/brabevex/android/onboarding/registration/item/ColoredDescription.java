package com.brabevex.android.onboarding.registration.item;

import android.widget.TextView;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text row that shows displayText in the textV view of item_colored_description.
 */
public final class ColoredDescription extends a_2 {
    private final int backGroundColor;
    private final String displayText;

    public ColoredDescription(int backGroundColor, String displayText) {
        super();
        Intrinsics.checkParameterIsNotNull(displayText, "displayText");
        this.backGroundColor = backGroundColor;
        this.displayText = displayText;
    }

    public final int getBackGroundColor() {
        return this.backGroundColor;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    @Override
    public void bind(b_2 viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The holder must be a c.a.a.a_2 so d() can be searched. Any other holder type throws
        // ClassCastException.
        TextView textV = (TextView) ((c.a.a.a_2) viewHolder).d().findViewById(R.id.textV);
        Intrinsics.checkExpressionValueIsNotNull(textV, "viewHolder.textV");
        // Rebinding overwrites the text, so a recycled view never keeps the previous item's
        // string.
        textV.setText((CharSequence) this.displayText);
    }

    @Override
    public int getLayout() {
        return R.layout.item_colored_description;
    }
}
