/*
 * Supplies one shared do-nothing click action, used as the default onClick of BottomPinUpdateView.
 * Its invoke runs an empty method and returns o.a.
 */
package com.brabevex.android.ui.view;

import kotlin.e.b.l;
import kotlin.o;

final class NoOpClickAction extends l implements kotlin.e.a.a_2 {
   public static final NoOpClickAction INSTANCE;

   public final void noOp() {
   }

   @Override
   public Object invoke() {
      this.noOp();
      return o.a;
   }

   NoOpClickAction() {
      super(0);
   }

   static {
      // Built once when the class is initialised; every user shares this instance.
      NoOpClickAction instance = new NoOpClickAction();
      INSTANCE = instance;
   }
}
