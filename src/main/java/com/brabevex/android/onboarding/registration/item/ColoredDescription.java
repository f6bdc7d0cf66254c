/*
 * A list row that shows fixed text. The constructor stores a background color and the text, both
 * readable through getters. bind looks up textV in the inflated item_colored_description layout
 * and writes the text into it.
 */
package com.brabevex.android.onboarding.registration.item;

import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColoredDescription extends Item {
    private final int backGroundColor;
    private final String displayText;

    public ColoredDescription(int backGroundColor, String displayText) {
        super();
        // Only the text is null-checked; the color is a primitive int and cannot be null.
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
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The holder must be a com.xwray.groupie.kotlinandroidextensions.ViewHolder so d() can be searched. Any other holder type throws
        // ClassCastException.
        TextView textV = (TextView) ((com.xwray.groupie.kotlinandroidextensions.ViewHolder) viewHolder).getContainerView().findViewById(R.id.textV);
        // findViewById returns null when the layout lacks textV. This check turns that case into
        // an immediate exception naming the view, instead of a bare NullPointerException on the
        // next line.
        Intrinsics.checkExpressionValueIsNotNull(textV, "viewHolder.textV");
        textV.setText((CharSequence) this.displayText);
    }

    @Override
    public int getLayout() {
        return R.layout.item_colored_description;
    }
}
