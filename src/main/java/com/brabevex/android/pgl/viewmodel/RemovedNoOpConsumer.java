/*
 * Success handler for the remove request; it casts the value to Void, ignores it and logs
 * "Removed" under tag PGLV, with one shared INSTANCE.
 */
package com.brabevex.android.pgl.viewmodel;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class RemovedNoOpConsumer<T> implements Consumer {
   public static final RemovedNoOpConsumer INSTANCE = new RemovedNoOpConsumer();

   @Override
   public void accept( Object value) {
      onRemoved((Void) value);
   }

   public final void onRemoved(Void ignored) {
      Log.d("PGLV", "Removed");
   }
}
