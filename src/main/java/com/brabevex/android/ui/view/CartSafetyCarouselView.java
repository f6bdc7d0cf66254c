package com.brabevex.android.ui.view;


import com.brabevex.android.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.d.a.l;
import com.brabevex.android.cart.items.SafetyCardItem;
import com.brabevex.android.common.serviceresumption.SafetyCard;
import com.brabevex.android.common.serviceresumption.SafetyCardDetails;

import java.util.HashMap;
import java.util.List;

import kotlin.e.b.k;
import kotlin.o;

public final class CartSafetyCarouselView extends FrameLayout {
   private kotlin.e.a.b_2<? super String, o> onItemClick;
   private final com.d.a.e<l> adapter;
   private HashMap viewCache;

   public CartSafetyCarouselView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.e.b.g marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final void setOnItemClick(kotlin.e.a.b_2<? super String, o> string) {
      k.b(string, "string");
      this.onItemClick = string;
   }

   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public CartSafetyCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      k.b(context, "context");
      this.onItemClick = (kotlin.e.a.b_2)NoOpItemClickAction.INSTANCE;
      this.adapter = new com.d.a.e<>();
      inflate(this.getContext(), com.brabevex.android.R.layout.cart_safety_recycler, (ViewGroup)this);
   }

   public CartSafetyCarouselView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (kotlin.e.b.g)null);
   }

   public final void setData(SafetyCardDetails safetyFeaturesCards) {
      k.b(safetyFeaturesCards, "safetyFeaturesCards");
      com.d.a.k section = new com.d.a.k();
      List<SafetyCard> cards = safetyFeaturesCards.getCards();
      if(cards != null) {
         for (SafetyCard card : cards) {
            section.add((com.d.a.d_2)(new SafetyCardItem(card, (kotlin.e.a.b_2)(new kotlin.e.a.b_2() {
               public final void invoke(String value) {
                  CartSafetyCarouselView.this.onItemClick.invoke(value);
               }

               @Override
               public Object invoke(Object value) {
                  this.invoke((String)value);
                  return o.a;
               }
            }))));
         }
      }

      this.adapter.b((com.d.a.d_2)section);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.cart_safety_recycler_View);
      k.a(recyclerView, "cart_safety_recycler_View");
      recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
   }
}
