/*
 * A bottom bar view that inflates its own layout and forwards a tap on the layout's root to a
 * callback that can be replaced. The callback starts as the shared no-op action, and setOnClick
 * swaps it. The listener reads the field at tap time, so a callback set after construction still
 * takes effect. Found child views are cached in a map so repeated lookups by id skip the view
 * search.
 */
package com.brabevex.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevex.android.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomPinUpdateView extends FrameLayout {
   private Function0<Unit> onClick;
   private HashMap viewCache;

   public BottomPinUpdateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to 0. For example, mask 4
      // keeps attrs and uses style 0, which is what the two-argument constructor passes.
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final void setOnClick(Function0<Unit> click) {
      // Throws if click is null, so onClick is never null.
      Intrinsics.checkParameterIsNotNull(click, "click");
      this.onClick = click;
   }

   public View findCachedView(int id) {
      // The cache map is created lazily, on the first lookup.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // An id that is not found stores null, so a later call for that id searches again instead of
      // reusing a miss.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public BottomPinUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // The no-op default has to be set before the listener is attached, so a tap before
      // setOnClick does nothing instead of failing.
      this.onClick = (Function0<Unit>)NoOpClickAction.INSTANCE;
      inflate(this.getContext(), R.layout.bottom_pin_update_layout, (ViewGroup)this);
      ((ConstraintLayout)this.findCachedView(R.id.bottomUpdateLayout)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            BottomPinUpdateView.this.onClick.invoke();
         }
      }));
   }

   public BottomPinUpdateView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }
}
