/*
 * Binds a scheduled priority notification card that shows a title, a description, and a
 * calendar-style day and month taken from the model as display strings. bind fills all four text
 * views, mapping null to empty text, then attaches a row click listener that passes the model's
 * cta and event list to the callback given to the constructor. getLayout supplies the layout whose
 * view ids bind reads, and getEvent returns the same event list.
 */
package com.brabevex.android.home.dynamichome.item.prioritycards;

import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.item.base.RowItem;
import com.brabevex.android.home.dynamichome.models.base.Event;
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationScheduledCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityNotificationScheduledCardItem extends RowItem {
	private final PriorityNotificationScheduledCard pncModel;
	private final Function2<String, List<Event>, Unit> onCtaClicked;

	/**
	 * A null model or callback throws immediately. The callback's wildcard type is narrowed by an
	 * unchecked cast through the raw Function2, and it is only called with a String and a
	 * List<Event>.
	 */
	public PriorityNotificationScheduledCardItem(PriorityNotificationScheduledCard pncModel,
												 Function2<? super String, ? super List<Event>, Unit> onCtaClicked) {
		Intrinsics.checkParameterIsNotNull(pncModel, "pncModel");
		Intrinsics.checkParameterIsNotNull(onCtaClicked, "onCtaClicked");
		this.pncModel = pncModel;
		this.onCtaClicked = (Function2<String, List<Event>, Unit>) (Function2) onCtaClicked;
	}

	public final PriorityNotificationScheduledCard getPncModel() {
		return pncModel;
	}

	public final Function2<String, List<Event>, Unit> getOnCtaClicked() {
		return onCtaClicked;
	}

	/**
	 * Each text view is set on every call, with null shown as empty, so a recycled holder never
	 * shows an earlier card's date or text.
	 */
	@Override
	public void bind(ViewHolder holder, int position) {
		Intrinsics.checkParameterIsNotNull(holder, "v");
		ViewHolder v = holder;
		TextView textView = v.getContainerView().findViewById(R.id.header);
		Intrinsics.checkExpressionValueIsNotNull(textView, "v.header");
		String cardTitle = pncModel.getCardTitle();
		if (cardTitle == null) {
			cardTitle = "";
		}

		textView.setText((CharSequence) cardTitle);
		View labelView = v.getContainerView().findViewById(R.id.description);
		Intrinsics.checkExpressionValueIsNotNull(labelView, "v.description");
		String description = pncModel.getCardDescription();
		if (description == null) {
			description = "";
		}

		((TextView) labelView).setText((CharSequence) description);
		// labelView is reused for the description, day and month views, and each lookup replaces
		// it, so it always holds only the view currently being filled.
		labelView = v.getContainerView().findViewById(R.id.calendarday);
		Intrinsics.checkExpressionValueIsNotNull(labelView, "v.calendarday");
		// The day and month strings are shown as given, and no date parsing or formatting happens
		// here.
		String displayText = pncModel.getDisplay_day();
		if (displayText == null) {
			displayText = "";
		}

		((TextView) labelView).setText((CharSequence) displayText);
		labelView = v.getContainerView().findViewById(R.id.calendarMonth);
		Intrinsics.checkExpressionValueIsNotNull(labelView, "v.calendarMonth");
		displayText = pncModel.getDisplay_month();
		if (displayText == null) {
			displayText = "";
		}

		((TextView) labelView).setText(displayText);
		// The listener reads the final fields directly, which has the same effect as the getters.
		// Setting it replaces any listener from an earlier bind of this root.
		holder.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				onCtaClicked.invoke(pncModel.getCta(), pncModel.getEvent());
			}
		}));
	}

	@Override
	public List<Event> getEvent() {
		return pncModel.getEvent();
	}

	/**
	 * bind expects the header, description, calendarday and calendarMonth ids in this layout.
	 */
	@Override
	public int getLayout() {
		return R.layout.item_priority_notification_scheduled_card;
	}
}
