/*
 * A list row showing a title in a chosen text color. The color starts as opaque black and can be
 * changed through setHeaderTextColor or updateHeaderColor, which both just store the value. It
 * reaches the screen only on the next bind, which writes the title and color to headerTitle and
 * hides headerStatus. LockedHeader extends this bind and reuses the layout.
 */
package com.brabevex.android.onboarding.registration.item;

import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Header extends Item {
    private final Integer icon;
    private final CharSequence title;
    private int headerTextColor;

    // Default-argument constructor: bit 2 of the mask drops the icon.
    public Header(CharSequence title, Integer icon, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with icon 5 constructs Header(title, null), while mask 0 keeps icon 5.
        this(title, (mask & 2) != 0 ? (Integer) null : icon);
    }

    public Header(CharSequence title, Integer icon) {
        super();
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.icon = icon;
        // opaque black
        this.headerTextColor = -16777216;
    }

    public final int getHeaderTextColor() {
        return this.headerTextColor;
    }

    public final void setHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        com.xwray.groupie.kotlinandroidextensions.ViewHolder container = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) viewHolder;
        TextView headerTitle = (TextView) container.getContainerView().findViewById(R.id.headerTitle);
        Intrinsics.checkExpressionValueIsNotNull(headerTitle, "viewHolder.headerTitle");
        headerTitle.setText(this.title);
        ((TextView) container.getContainerView().findViewById(R.id.headerTitle)).setTextColor(this.headerTextColor);
        View headerStatus = container.getContainerView().findViewById(R.id.headerStatus);
        Intrinsics.checkExpressionValueIsNotNull(headerStatus, "viewHolder.headerStatus");
        // The status view is hidden on every bind, including for subclasses that
        // call super.
        headerStatus.setVisibility(View.GONE);
    }

    /**
     * Has the same effect as setHeaderTextColor: the visible title keeps its old color until bind
     * runs again.
     */
    public void updateHeaderColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    @Override
    public int getLayout() {
        return R.layout.item_header;
    }
}
