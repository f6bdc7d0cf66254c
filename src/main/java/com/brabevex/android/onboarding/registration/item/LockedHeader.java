/*
 * A Header row for a locked step. It shows the Header title, adds a lock image in the expandIcon
 * view and makes the whole rootHeader clickable, calling onLockedClicked on tap. unbind hides the
 * icon and removes the listener before the base unbind, so the recycled view goes back to a plain
 * header.
 */
package com.brabevex.android.onboarding.registration.item;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LockedHeader extends Header {
    /**
     * These are this class's own copies of title and icon; the parent receives the title but
     * always a null icon.
     */
    private final CharSequence title;
    private final Integer icon;
    private final Function0<Unit> onLockedClicked;

    // Default-argument constructor: bit 2 of the mask drops the icon.
    public LockedHeader(CharSequence title, Integer icon, Function0<Unit> onLockedClicked, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 passes null even when an icon was given, while mask 0 keeps it.
        this(title, (mask & 2) != 0 ? (Integer) null : icon, onLockedClicked);
    }

    public LockedHeader(CharSequence title, Integer icon, Function0<Unit> onLockedClicked) {
        // Calls Header's default-argument constructor with mask 2, which sets the parent's icon to
        // null. Header's default text color of opaque black still applies.
        super(title, null, 2, null);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onLockedClicked, "onLockedClicked");
        this.title = title;
        this.icon = icon;
        this.onLockedClicked = onLockedClicked;
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Header.bind runs first, setting the title and hiding headerStatus, before the lock icon
        // and click handler are added.
        super.bind(viewHolder, position);
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemViewHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) viewHolder;
        ImageView expandIcon = (ImageView) itemViewHolder.getContainerView().findViewById(R.id.expandIcon);
        // Unbind sets the icon back to GONE.
        expandIcon.setVisibility(View.VISIBLE);
        // The image is always the lock drawable, whatever value the icon field holds.
        expandIcon.setImageResource(R.drawable.ic_lock_v2);
        View findViewById = itemViewHolder.getContainerView().findViewById(R.id.rootHeader);
        ((ConstraintLayout) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LockedHeader.this.onLockedClicked.invoke();
            }
        });
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) holder;
        ((ImageView) itemHolder.getContainerView().findViewById(R.id.expandIcon)).setVisibility(View.GONE);
        View findViewById = itemHolder.getContainerView().findViewById(R.id.rootHeader);
        ((ConstraintLayout) findViewById).setOnClickListener(null);
        super.unbind(holder);
    }
}
