package com.brabevex.android.onboarding.address.gpspindrop;

import android.view.View;
import android.widget.TextView;

import com.d.a.a.a_2;
import com.d.a.a.b_2;
import com.brabevex.android.R;

import kotlin.Unit;
import kotlin.e.b.k;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * One suggestion row. It shows the primary and secondary text and hands its placeId to onClick
 * when tapped.
 */
public final class PlaceResultItem extends a_2 {
  private final String primaryText;
  private final String secondaryText;
  private final Function1<String, Unit> onClick;
  private final String placeId;

  @Override
  public void bind(@NotNull b_2 vh, int hint) {
    k.b(vh, "vh");
    c.a.a.a_2 container = (c.a.a.a_2)vh;
    TextView textView = (TextView)container.d().findViewById(R.id.placeName);
    k.a(textView, "vh.placeName");
    textView.setText((CharSequence)this.primaryText);
    textView = (TextView)container.d().findViewById(R.id.areaOrCityName);
    k.a(textView, "vh.areaOrCityName");
    textView.setText((CharSequence)this.secondaryText);
    // A new listener is installed on each bind, so a reused view reports the placeId of the item
    // bound to it most recently.
    vh.c().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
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

  public PlaceResultItem(@NotNull String placeId, String primaryText, String secondaryText, @NotNull Function1<? super String, Unit> onClick) {
    super();
    k.b(placeId, "placeId");
    k.b(onClick, "onClick");
    this.placeId = placeId;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.onClick = (Function1<String, Unit>)onClick;
  }

  // Default-arguments constructor: bit 2 or 4 of mask leaves primaryText or secondaryText null.
  public PlaceResultItem(String placeId, String primaryText, String secondaryText, Function1 onClick, int mask, DefaultConstructorMarker marker) {
    this(placeId, (mask & 2) != 0?(String)null:primaryText, (mask & 4) != 0?(String)null:secondaryText, onClick);
  }
}
