/*
 * One row of the place suggestion list, inflated from item_place_result. It shows a prediction's
 * primary and secondary text and, when the row is tapped, passes its placeId to the onClick
 * callback supplied by its creator.
 */
package com.brabevex.android.onboarding.address.gpspindrop;

import android.view.View;
import android.widget.TextView;

import com.xwray.groupie.kotlinandroidextensions.Item;
import com.xwray.groupie.kotlinandroidextensions.ViewHolder;
import com.brabevex.android.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class PlaceResultItem extends Item {
  private final String primaryText;
  private final String secondaryText;
  /**
   * Receives this row's placeId when the row is tapped.
   */
  private final Function1<String, Unit> onClick;
  private final String placeId;

  @Override
  public void bind(@NotNull ViewHolder vh, int hint) {
    Intrinsics.checkNotNullParameter(vh, "vh");
    ViewHolder container = vh;
    TextView textView = (TextView)container.getContainerView().findViewById(R.id.placeName);
    Intrinsics.checkNotNullExpressionValue(textView, "vh.placeName");
    textView.setText((CharSequence)this.primaryText);
    textView = (TextView)container.getContainerView().findViewById(R.id.areaOrCityName);
    Intrinsics.checkNotNullExpressionValue(textView, "vh.areaOrCityName");
    textView.setText((CharSequence)this.secondaryText);
    vh.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        onClick.invoke(placeId);
      }
    }));
  }

  @Override
  public int getLayout() {
    return  R.layout.item_place_result;
  }

  /**
   * placeId and onClick are null-checked and required; either text may be null, and setText then
   * receives null.
   */
  public PlaceResultItem(@NotNull String placeId, String primaryText, String secondaryText, @NotNull Function1<? super String, Unit> onClick) {
    super();
    Intrinsics.checkNotNullParameter(placeId, "placeId");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.placeId = placeId;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.onClick = (Function1<String, Unit>)onClick;
  }

  // Default-arguments constructor: bit 2 or 4 of mask leaves primaryText or secondaryText null.
  public PlaceResultItem(String placeId, String primaryText, String secondaryText, Function1 onClick, int mask, DefaultConstructorMarker marker) {
    // For example, mask 6 nulls both texts and mask 0 keeps both; bit 1 is never tested, so
    // placeId and onClick always pass through unchanged.
    this(placeId, (mask & 2) != 0?(String)null:primaryText, (mask & 4) != 0?(String)null:secondaryText, onClick);
  }
}
