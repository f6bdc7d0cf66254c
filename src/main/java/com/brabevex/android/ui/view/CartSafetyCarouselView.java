/*
 * A horizontal-style carousel holder that shows safety cards in a RecyclerView through a Groupie
 * adapter created once per view. setData turns each card into a SafetyCardItem, replaces the
 * adapter contents with one section holding them, and attaches the adapter. Each item's click goes
 * through a wrapper that calls the current onItemClick, which starts as the shared no-op action
 * and can be swapped with setOnItemClick at any time, before or after setData.
 */
package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.ViewHolder;
import com.brabevex.android.home.item.SafetyCardItem;
import com.brabevex.android.common.serviceresumption.SafetyCard;
import com.brabevex.android.common.serviceresumption.SafetyCardDetails;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CartSafetyCarouselView extends FrameLayout {
   /**
    * Receives the String an item reports on click; never null, because the setter rejects null.
    */
   private Function1<? super String, Unit> onItemClick;
   /**
    * A single adapter is reused across setData calls, so its contents are cleared and refilled
    * rather than replaced.
    */
   private final com.xwray.groupie.GroupAdapter<ViewHolder> adapter;
   private HashMap viewCache;

   public CartSafetyCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to 0; the two-argument
      // constructor passes 4.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final void setOnItemClick(Function1<? super String, Unit> string) {
      Intrinsics.checkParameterIsNotNull(string, "string");
      this.onItemClick = string;
   }

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // Misses are stored as null and searched again on the next call for the same id.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public CartSafetyCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.onItemClick = (Function1)NoOpItemClickAction.INSTANCE;
      this.adapter = new com.xwray.groupie.GroupAdapter<>();
      inflate(this.getContext(), com.brabevex.android.R.layout.cart_safety_recycler, (ViewGroup)this);
   }

   public CartSafetyCarouselView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   public final void setData(SafetyCardDetails safetyFeaturesCards) {
      Intrinsics.checkParameterIsNotNull(safetyFeaturesCards, "safetyFeaturesCards");
      com.xwray.groupie.Section section = new com.xwray.groupie.Section();
      List<SafetyCard> cards = safetyFeaturesCards.getCards();
      // A null card list leaves the section empty, so the carousel is cleared rather than left
      // unchanged.
      if(cards != null) {
         for (SafetyCard card : cards) {
            section.add((com.xwray.groupie.Group)(new SafetyCardItem(card, (Function1)(new Function1() {
               // Reads onItemClick when the item is clicked, not when it is built, so a later
               // setOnItemClick also applies to items already shown.
               public final void invoke(String value) {
                  CartSafetyCarouselView.this.onItemClick.invoke(value);
               }

               @Override
               public Object invoke(Object value) {
                  this.invoke((String)value);
                  return Unit.INSTANCE;
               }
            }))));
         }
      }

      // Clearing first makes each setData call replace the previous cards instead of appending a
      // second section.
      this.adapter.clear();
      this.adapter.add((com.xwray.groupie.Group)section);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.cart_safety_recycler_View);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cart_safety_recycler_View");
      // The adapter is set on each call; the RecyclerView is looked up through the cache, so the
      // search happens once.
      recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
   }
}
