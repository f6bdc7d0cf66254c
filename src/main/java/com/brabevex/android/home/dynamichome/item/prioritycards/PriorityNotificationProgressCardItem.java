/*
 * Binds a progress-style priority notification card. It shows a title and description plus a
 * circular progress widget that displays the model's progress both as its fill and as a percentage
 * label. The model and tap callback come from the constructor. bind reads the model on each call
 * and attaches a row click listener that passes the model's cta and event list to the callback.
 * getEvent returns the same event list.
 */
package com.brabevex.android.home.dynamichome.item.prioritycards;

import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.app.adprogressbarlib.AdCircleProgress;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationProgressCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityNotificationProgressCardItem extends RowItem {
    /**
     * The model is read on every bind, so rebinding a recycled view always reflects this card.
     */
    private final PriorityNotificationProgressCard pncModel;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public final PriorityNotificationProgressCard getPncModel() {
        return pncModel;
    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return onCtaClicked;
    }

    /**
     * A null model or callback throws right away. The callback is narrowed by an unchecked cast
     * through the raw Function2 and is invoked only with a String and a List<Event>.
     */
    public PriorityNotificationProgressCardItem(PriorityNotificationProgressCard pncModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(pncModel, "pncModel");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.pncModel = pncModel;
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    /**
     * A null title or description becomes empty text, so a reused holder shows no leftover text.
     */
    @Override
    public void bind(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "v");
        ViewHolder v = (ViewHolder) holder;
        TextView textView = v.getContainerView().findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(textView, "v.header");
        String cardTitle = this.pncModel.getCardTitle();
        if (cardTitle == null) {
            cardTitle = "";
        }
        textView.setText((CharSequence) cardTitle);
        Object descriptionView = v.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "v.description");
        String cardDescription = this.pncModel.getCardDescription();
        ((TextView)descriptionView).setText((CharSequence)(cardDescription != null ? cardDescription : ""));
        // The label is built by string concatenation, so a progress of 40 gives "40%", and
        // setProgress receives the same 40 unchanged. Any range limits belong to the widget.
        Object progressView = v.getContainerView().findViewById(R.id.progress);
        ((AdCircleProgress)progressView).setText(this.pncModel.getProgress() + "%");
        ((AdCircleProgress)progressView).setProgress(this.pncModel.getProgress());
        // This replaces any listener set on this root by an earlier bind, so taps report this
        // card's cta and events.
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PriorityNotificationProgressCardItem.this.getOnCtaClicked().invoke(PriorityNotificationProgressCardItem.this.getPncModel().getCta(), PriorityNotificationProgressCardItem.this.getPncModel().getEvent());
            }
        });
    }

    /**
     * This is the same list that a tap sends to the callback.
     */
    @Override
    public List<Event> getEvent() {
        return this.pncModel.getEvent();
    }

    @Override
    public int getLayout() {
        return R.layout.item_priority_notification_progress_card;
    }
}
