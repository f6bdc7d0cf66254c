/*
 * Renders a priority notification card row from a PriorityNotificationCard model and sends taps to
 * a callback supplied by the caller. The constructor stores the model and the callback. Each bind
 * copies the title, description and icon into the views of the layout named by getLayout, then
 * attaches a click listener to the row root. A tap passes the model's cta string and its event
 * list to the callback, and getEvent returns that same list.
 */
package com.brabevex.android.home.dynamichome.item.prioritycards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityNotificationCardItem extends RowItem {
    /**
     * The model is fixed for the item's lifetime and is read again on every bind, so a recycled
     * view that is rebound shows this card's data.
     */
    private final PriorityNotificationCard pncModel;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public final PriorityNotificationCard getPncModel() {
        return pncModel;
    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return onCtaClicked;
    }

    /**
     * Both arguments are checked up front, so a null fails here and not later at bind or click
     * time. The callback goes through an unchecked cast via the raw Function2 because Java cannot
     * assign the wildcard type directly. It is only ever invoked with a String and a List<Event>.
     */
    public PriorityNotificationCardItem(PriorityNotificationCard pncModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(pncModel, "pncModel");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.pncModel = pncModel;
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    /**
     * This may run on a recycled view holder, so every view is set on each call. A null title,
     * description or icon URL becomes an empty string, so no text from a previously bound card
     * stays visible.
     */
    @Override
    public void bind(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "v");
        ViewHolder v = (ViewHolder) holder;
        // The view is looked up from the container view, and the not-null check throws if the
        // layout has no header id.
        TextView textView = v.getContainerView().findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(textView, "v.header");
        String cardTitle = this.pncModel.getCardTitle();
        if (cardTitle == null) {
            cardTitle = "";
        }
        textView.setText((CharSequence) cardTitle);
        View descriptionView = v.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "v.description");
        String cardDescription = this.pncModel.getCardDescription();
        ((TextView)descriptionView).setText((CharSequence)(cardDescription != null ? cardDescription : ""));
        View iconView = v.getContainerView().findViewById(R.id.imageView5);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "v.imageView5");
        String iconUrl = this.pncModel.getIconUrl();
        // The icon loads asynchronously with a cross-fade. A missing URL reaches ImageUrls.resolve
        // as an empty string rather than null.
        GlideApp.with(iconView.getContext()).load(ImageUrls.resolve(iconUrl != null ? iconUrl : "")).transition((TransitionOptions)DrawableTransitionOptions.withCrossFade()).into((ImageView)v.getContainerView().findViewById(R.id.imageView5));
        // setOnClickListener replaces any listener left by an earlier bind of the same view, so a
        // tap always reports this item's cta and events.
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PriorityNotificationCardItem.this.getOnCtaClicked().invoke(PriorityNotificationCardItem.this.getPncModel().getCta(), PriorityNotificationCardItem.this.getPncModel().getEvent());
            }
        });
    }

    @Override
    public List<Event> getEvent() {
        return this.pncModel.getEvent();
    }

    @Override
    public int getLayout() {
        return R.layout.item_priority_notification_card;
    }
}
