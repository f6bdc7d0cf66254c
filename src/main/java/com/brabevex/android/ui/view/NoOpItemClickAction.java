package com.brabevex.android.ui.view;

import kotlin.e.b.l;
import kotlin.o;

final class NoOpItemClickAction extends l implements kotlin.e.a.b_2 {
   public static final NoOpItemClickAction INSTANCE;

   public final void noOp(String value) {
   }

   @Override
   public Object invoke(Object value) {
      this.noOp((String)value);
      return o.a;
   }

   NoOpItemClickAction() {
      super(1);
   }

   static {
      NoOpItemClickAction instance = new NoOpItemClickAction();
      INSTANCE = instance;
   }
}
