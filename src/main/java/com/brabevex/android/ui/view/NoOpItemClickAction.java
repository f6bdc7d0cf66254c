/*
 * Supplies one shared do-nothing one-argument action, used as the default onItemClick of
 * CartSafetyCarouselView. Its invoke casts the argument to String and ignores it.
 */
package com.brabevex.android.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpItemClickAction extends Lambda implements Function1 {
   public static final NoOpItemClickAction INSTANCE;

   public final void noOp(String value) {
   }

   @Override
   public Object invoke(Object value) {
      // A non-String argument makes the cast throw a ClassCastException; null passes through.
      this.noOp((String)value);
      return Unit.INSTANCE;
   }

   NoOpItemClickAction() {
      // 1 is the arity passed to Lambda, matching the single argument invoke accepts.
      super(1);
   }

   static {
      NoOpItemClickAction instance = new NoOpItemClickAction();
      INSTANCE = instance;
   }
}
