/*
 * Routes lifecycle events to a DispatcherBinder: ON_START calls onStart and ON_STOP calls onStop,
 * each only when no logger is given or the logger approves the call. Other events do nothing.
 */
package com.brabevex.android.redux;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DispatcherBinder_LifecycleAdapter implements GeneratedAdapter {

  final DispatcherBinder binder;

  DispatcherBinder_LifecycleAdapter(DispatcherBinder binder) {
    this.binder = binder;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    final boolean hasLogger = (logger != null);
    // The binder has no ON_ANY handlers, so the any-event pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        binder.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        binder.onStop();
      }
      return;
    }
  }
}
