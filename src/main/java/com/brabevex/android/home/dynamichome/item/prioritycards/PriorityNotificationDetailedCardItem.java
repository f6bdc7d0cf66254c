/*
 * Binds a detailed priority notification card. Like the plain card it shows a title, a description
 * and an icon, and it adds up to two label/value rows whose value text colour comes from the
 * model. bind fills every view from the PriorityNotificationDetailedCard and picks the value
 * colour, falling back to a fixed default. It then shows or hides the second row and sets a click
 * listener that passes the model's cta and event list to the constructor callback. getLayout names
 * the layout whose ids bind looks up, and getEvent returns the same event list that a tap sends.
 */
package com.brabevex.android.home.dynamichome.item.prioritycards;

import android.graphics.Color;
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
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationDetailedCard;
import com.brabevex.android.util.ImageUrls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityNotificationDetailedCardItem extends RowItem {
    /**
     * This model is read on every bind, and the click listener reads it again at tap time.
     */
    private final PriorityNotificationDetailedCard pncModel;
    private final Function2<String, List<Event>, Unit> onCtaClicked;

    public final PriorityNotificationDetailedCard getPncModel() {
        return pncModel;
    }

    public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
        return onCtaClicked;
    }

    /**
     * A null model or callback throws immediately. The unchecked cast through the raw Function2
     * only narrows the wildcard type, and the callback is invoked solely with a String and a
     * List<Event>.
     */
    public PriorityNotificationDetailedCardItem(PriorityNotificationDetailedCard pncModel, Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
        Intrinsics.checkParameterIsNotNull(pncModel, "pncModel");
        Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
        this.pncModel = pncModel;
        this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
    }

    /**
     * Every view, including colour and visibility, is set unconditionally on each call because the
     * holder may be reused from another card.
     */
    @Override
    public void bind(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "v");
        ViewHolder v = (ViewHolder) holder;
        TextView textView = v.getContainerView().findViewById(R.id.header);
        Intrinsics.checkExpressionValueIsNotNull(textView, "v.header");
        String cardTitle = this.pncModel.getCard_title();
        if (cardTitle == null) {
            cardTitle = "";
        }
        textView.setText((CharSequence) cardTitle);
        View descriptionView = v.getContainerView().findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "v.description");
        String cardDescription = this.pncModel.getCard_description();
        ((TextView)descriptionView).setText((CharSequence)(cardDescription != null ? cardDescription : ""));
        View iconView = v.getContainerView().findViewById(R.id.imageView5);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "v.imageView5");
        String iconUrl = this.pncModel.getIconUrl();
        // The icon loads asynchronously with a cross-fade. A null icon URL is passed on to
        // ImageUrls.resolve as an empty string.
        GlideApp.with(iconView.getContext()).load(ImageUrls.resolve(iconUrl != null ? iconUrl : "")).transition((TransitionOptions)DrawableTransitionOptions.withCrossFade()).into((ImageView)v.getContainerView().findViewById(R.id.imageView5));
        // Both value views receive a colour on every bind, so a recycled view never keeps an
        // earlier card's tint. A non-empty value_color such as "red" or a #RRGGBB code is passed
        // to Color.parseColor, which throws IllegalArgumentException for unknown strings. A null
        // or empty value skips parsing and uses the fixed default.
        try {
            CharSequence valueColor = (CharSequence) this.pncModel.getValue_color();
            // The condition is true only for a non-null, non-empty value_color. Null and an empty
            // string both go to the default branch.
            if (!(valueColor == null ? true : valueColor.length() == 0)) {
                ((TextView) v.getContainerView().findViewById(R.id.value_1)).setTextColor(Color.parseColor((String)this.pncModel.getValue_color()));
                ((TextView) v.getContainerView().findViewById(R.id.value_2)).setTextColor(Color.parseColor((String)this.pncModel.getValue_color()));
            } else {
                ((TextView) v.getContainerView().findViewById(R.id.value_1)).setTextColor(Color.parseColor("#333333"));
                ((TextView) v.getContainerView().findViewById(R.id.value_2)).setTextColor(Color.parseColor("#333333"));
            }
        } catch (Exception e) {
            // An unparsable value_color falls back to the default text colour
            ((TextView) v.getContainerView().findViewById(R.id.value_1)).setTextColor(Color.parseColor("#333333"));
            ((TextView) v.getContainerView().findViewById(R.id.value_2)).setTextColor(Color.parseColor("#333333"));
        }

        // Labels and values are copied with null shown as empty text. Whether the second
        // label/value pair is visible is decided after all four texts are set.
        View param1View = v.getContainerView().findViewById(R.id.param_1);
        Intrinsics.checkExpressionValueIsNotNull(param1View, "v.param_1");
        String params1 = this.pncModel.getParams_1();
        ((TextView)param1View).setText((CharSequence)(params1 != null ? params1 : ""));
        View param2View = v.getContainerView().findViewById(R.id.param_2);
        Intrinsics.checkExpressionValueIsNotNull(param2View, "v.param_2");
        String params2 = this.pncModel.getParams_2();
        ((TextView)param2View).setText((CharSequence)(params2 != null ? params2 : ""));
        View value1View = v.getContainerView().findViewById(R.id.value_1);
        Intrinsics.checkExpressionValueIsNotNull(value1View, "v.value_1");
        String value1 = this.pncModel.getValue_1();
        ((TextView)value1View).setText((CharSequence)(value1 != null ? value1 : ""));
        View value2View = v.getContainerView().findViewById(R.id.value_2);
        Intrinsics.checkExpressionValueIsNotNull(value2View, "v.value_2");
        String value2 = this.pncModel.getValue_2();
        ((TextView)value2View).setText((CharSequence)(value2 != null ? value2 : ""));

        // The second row is shown only when both its label and its value are present
        CharSequence secondParam = (CharSequence) this.pncModel.getParams_2();
        // For example, params_2 "Due" with value_2 "" gives true, and "Due" with "5" gives false.
        // When params_2 is null or empty, value_2 is never read and the row is hidden.
        boolean hideSecondRow;
        if (!(secondParam == null ? true : secondParam.length() == 0)) {
            CharSequence secondValue = (CharSequence) this.pncModel.getValue_2();
            hideSecondRow = secondValue == null ? true : secondValue.length() == 0;
        } else {
            hideSecondRow = true;
        }

        // Visibility is set in both branches, so a reused row
        // that was hidden earlier shows again. GONE also removes the row's space from the layout.
        if (!hideSecondRow) {
            View paramView = v.getContainerView().findViewById(R.id.param_2);
            Intrinsics.checkExpressionValueIsNotNull(paramView, "v.param_2");
            paramView.setVisibility(View.VISIBLE);
            View valueView = v.getContainerView().findViewById(R.id.value_2);
            Intrinsics.checkExpressionValueIsNotNull(valueView, "v.value_2");
            valueView.setVisibility(View.VISIBLE);
        } else {
            View paramView = v.getContainerView().findViewById(R.id.param_2);
            Intrinsics.checkExpressionValueIsNotNull(paramView, "v.param_2");
            paramView.setVisibility(View.GONE);
            View valueView = v.getContainerView().findViewById(R.id.value_2);
            Intrinsics.checkExpressionValueIsNotNull(valueView, "v.value_2");
            valueView.setVisibility(View.GONE);
        }

        // This replaces any listener from an earlier bind of the reused root. A tap sends the
        // model's cta and event list to the callback.
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PriorityNotificationDetailedCardItem.this.getOnCtaClicked().invoke(PriorityNotificationDetailedCardItem.this.getPncModel().getCta(), PriorityNotificationDetailedCardItem.this.getPncModel().getEvent());
            }
        });
    }

    /**
     * This is the same event list that the click listener passes to the callback.
     */
    @Override
    public List<Event> getEvent() {
        return this.pncModel.getEvent();
    }

    /**
     * bind looks up the ids header, description, imageView5, param_1, param_2, value_1 and value_2
     * in this layout.
     */
    @Override
    public int getLayout() {
        return R.layout.item_priority_notification_detailed_card;
    }
}
