/*
 * Keeps a dispatcher subscription open only while a lifecycle is started. The constructor
 * registers the binder as an observer. Each start stores a new subscription of the callback, and
 * each stop disposes the one stored by the last start, so start and stop are expected to
 * alternate.
 */
package com.brabevex.android.redux;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatcherBinder<S extends ReduxState, VS> implements LifecycleObserver {

  private final Dispatcher<S, VS> dispatcher;

  private final Function1<VS, Unit> onNextObserver;

  private Disposable subscription;

  public DispatcherBinder(Lifecycle lifecycle, Dispatcher<S, ? extends VS> reduxDispatcher,
      Function1<? super VS, Unit> onNext) {
    Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    Intrinsics.checkNotNullParameter(reduxDispatcher, "reduxDispatcher");
    Intrinsics.checkNotNullParameter(onNext, "onNext");
    // The unchecked casts narrow the wildcard types so the callback can go straight into
    // subscribe; generics are erased, so nothing is checked at runtime.
    dispatcher = ((Dispatcher<S, VS>) reduxDispatcher);
    onNextObserver = ((Function1<VS, Unit>) onNext);

    // addObserver brings a new observer up to the current state, so onStart runs at once if the
    // lifecycle is already started.
    lifecycle.addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    subscription = dispatcher.subscribe(onNextObserver);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onStop() {
    Disposable subscription = this.subscription;
    if (subscription != null) {
      if (!subscription.isDisposed()) {
        subscription.dispose();
      }
    }
  }
}
