/*
 * Success handler for the add request; it ignores the returned id list and only logs "Added" under
 * tag PGLV, with one shared INSTANCE for every call.
 */
package com.brabevex.android.pgl.viewmodel;

import android.util.Log;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AddedNoOpConsumer<T> implements Consumer {
   public static final AddedNoOpConsumer INSTANCE = new AddedNoOpConsumer();

   @Override
   public void accept(Object value) {
      onAdded((List<Integer>) value);
   }

   public final void onAdded(List<Integer> ignored) {
      Log.d("PGLV", "Added");
   }
}
