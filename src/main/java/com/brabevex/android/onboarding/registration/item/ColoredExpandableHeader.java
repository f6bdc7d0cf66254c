/*
 * An expandable header row that paints its root view with a chosen background color. bind lets the
 * ExpandableHeader base bind first and then colors rootHeader. unbind resets that background
 * before handing back to the base, so a recycled view does not keep this row's color when another
 * item reuses it.
 */
package com.brabevex.android.onboarding.registration.item;


import com.brabevex.android.R;
import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColoredExpandableHeader extends ExpandableHeader {
    private final int backGroundColor;

    public final int getBackGroundColor() {
        return this.backGroundColor;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The base binding runs first; the color is applied afterwards on the same holder.
        super.bind(viewHolder, position);
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemViewHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) viewHolder;
        ((ConstraintLayout) itemViewHolder.getContainerView().findViewById(R.id.rootHeader)).setBackgroundColor(this.backGroundColor);
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // -1 is opaque white
        ((ConstraintLayout) ((com.xwray.groupie.kotlinandroidextensions.ViewHolder) holder).getContainerView().findViewById(R.id.rootHeader)).setBackgroundColor(-1);
        super.unbind(holder);
    }

    // Default-argument constructor: bit 4 of the mask drops the icon.
    public ColoredExpandableHeader(CharSequence title, int backGroundColor, Integer icon, Function1<? super Item, Unit> onHeaderClick, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 (binary 100) passes a null icon whatever icon was given, while mask 0
        // keeps the given icon.
        this(title, backGroundColor, (mask & 4) != 0 ? (Integer) null : icon, onHeaderClick);
    }

    public ColoredExpandableHeader(CharSequence title, int backGroundColor, Integer icon, Function1<? super Item, Unit> onHeaderClick) {
        // The base gets null and 0 for its third and fourth arguments. The null checks below run
        // only after super has already received title and onHeaderClick, because Java requires the
        // super call first.
        super(title, icon, null, 0, onHeaderClick);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onHeaderClick, "onHeaderClick");
        this.backGroundColor = backGroundColor;
    }
}
