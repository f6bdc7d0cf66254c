/*
 * Renders up to two rejection boxes in a Groupie list row from a list of RejectedType entries. A
 * caller hands in the list through update, which stores it and calls notifyChanged so the adapter
 * rebinds the row. bind then fills box one from entry 0 and box two from entry 1, and shows
 * errorBox2 only when a second entry exists. Clicking an update button passes that entry's
 * rejected context to the onFooterClick callback given at construction, and unbind detaches both
 * listeners.
 */
package com.brabevex.android.onboarding.registration.item.error;

import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.onboarding.registration.RejectedType;
import com.brabevex.android.ui.view.BrabevexTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorItem extends Item {
    private final Function1<String, Unit> onFooterClick;
    private final boolean showUpdateButton;
    /**
     * Null until the first update, and while it is null bind leaves the row's views as the layout
     * or an earlier bind left them. Entries past index 1 are never read.
     */
    private List<RejectedType> rejectedType;

    public final Function1<String, Unit> getOnFooterClick() {
        return this.onFooterClick;
    }

    @Override
    public void bind(ViewHolder v, int position) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        List<RejectedType> rejectedType;
        // An empty list passes this null check and then fails at get(0) with
        // IndexOutOfBoundsException, so update must supply at least one entry.
        if ((rejectedType = this.rejectedType) != null) {
            final com.xwray.groupie.kotlinandroidextensions.ViewHolder itemHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) v;

            BrabevexTextView updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update1);
            Intrinsics.checkExpressionValueIsNotNull(updateButton, "v.update1");
            // Both buttons follow the same flag, even while
            // the second box is hidden.
            updateButton.setVisibility(this.showUpdateButton ? View.VISIBLE : View.GONE);

            updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update2);
            Intrinsics.checkExpressionValueIsNotNull(updateButton, "v.update2");
            updateButton.setVisibility(this.showUpdateButton ? View.VISIBLE : View.GONE);

            TextView textView = (TextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.header1);
            Intrinsics.checkExpressionValueIsNotNull(textView, "v.header1");
            // Box one always comes from entry 0: its card type goes into header1 and its reasons
            // into rejectedReason1.
            textView.setText((CharSequence) ((RejectedType)rejectedType.get(0)).getRejectedCardType());
            textView = (TextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.rejectedReason1);
            Intrinsics.checkExpressionValueIsNotNull(textView, "v.rejectedReason1");
            textView.setText((CharSequence) ((RejectedType)rejectedType.get(0)).getRejectionReasons());
            updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update1);
            // The context is copied into a final local now, so a click reports the value from this
            // bind even if the list is replaced before the user taps.
            final String firstRejectedContext = ((RejectedType)rejectedType.get(0)).getRejectedContext();
            updateButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    ErrorItem.this.getOnFooterClick().invoke(firstRejectedContext);
                }
            }));

            // Example: with three entries, both boxes are filled from indexes 0 and 1 and the
            // third is dropped. With one entry, errorBox2 is hidden and its texts and listener are
            // not touched.
            if (rejectedType.size() > 1) {
                itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.errorBox2).setVisibility(View.VISIBLE);
                textView = (TextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.header2);
                Intrinsics.checkExpressionValueIsNotNull(textView, "v.header2");
                textView.setText((CharSequence) ((RejectedType)rejectedType.get(1)).getRejectedCardType());
                textView = (TextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.rejectedReason2);
                Intrinsics.checkExpressionValueIsNotNull(textView, "v.rejectedReason2");
                textView.setText((CharSequence) ((RejectedType)rejectedType.get(1)).getRejectionReasons());
                updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update2);
                final String secondRejectedContext = ((RejectedType)rejectedType.get(1)).getRejectedContext();
                updateButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View it) {
                        ErrorItem.this.getOnFooterClick().invoke(secondRejectedContext);
                    }
                }));
            } else {
                itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.errorBox2).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void bind(ViewHolder v, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // Payloads are ignored, so every rebind, partial or not, rewrites all fields from the
        // current list.
        this.bind(v, position);
    }

    public final void update(List<RejectedType> rejectedTypes) {
        Intrinsics.checkParameterIsNotNull(rejectedTypes, "rejectedTypes");
        this.rejectedType = rejectedTypes;
        // notifyChanged makes Groupie rebind this item, and that is how a new list reaches the
        // views. Assigning the field without it would leave the row showing the old entries until
        // some other rebind.
        this.notifyChanged();
    }

    @Override
    public void unbind(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        com.xwray.groupie.kotlinandroidextensions.ViewHolder itemHolder = (com.xwray.groupie.kotlinandroidextensions.ViewHolder) holder;
        BrabevexTextView updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update2);
        // Both listeners are cleared before the holder is released, so a recycled view no longer
        // calls back into this item with its captured contexts.
        updateButton.setOnClickListener((View.OnClickListener)null);
        updateButton = (BrabevexTextView) itemHolder.getContainerView().findViewById(com.brabevex.android.R.id.update1);
        updateButton.setOnClickListener((View.OnClickListener)null);
        super.unbind(holder);
    }

    @Override
    public int getLayout() {
        return R.layout.item_error;
    }

    public ErrorItem(Function1<? super String, Unit> onFooterClick, boolean showUpdateButton) {
        super();
        Intrinsics.checkParameterIsNotNull(onFooterClick, "onFooterClick");
        // The cast narrows Function1<? super String, Unit> to Function1<String, Unit>. Because the
        // callback is only ever invoked with a String, any callback accepting a supertype of
        // String works.
        this.onFooterClick = (Function1<String, Unit>) onFooterClick;
        this.showUpdateButton = showUpdateButton;
    }

    // Applies the Kotlin default arguments flagged in the bit mask.
    public ErrorItem(Function1 onFooterClick, boolean showUpdateButton, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 sets showUpdateButton to true whatever was passed, while mask 0 keeps
        // the passed value.
        this(onFooterClick, (mask & 2) != 0 ? true : showUpdateButton);
    }
}
