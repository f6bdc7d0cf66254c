package com.brabevex.android.redux;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.e.b.k;
import kotlin.o;

/**
 * Ties a dispatcher subscription to a lifecycle. It subscribes on every start and acts on the held
 * subscription on stop, so onNext only sees updates between those two events.
 */
public final class DispatcherBinder<S extends ReduxState, VS> implements LifecycleObserver {

  private final Dispatcher<S, VS> dispatcher;

  private final kotlin.e.a.b_2<VS, o> onNextObserver;

  private io.reactivex.b.b_2 subscription;

  public DispatcherBinder(Lifecycle lifecycle, Dispatcher<S, ? extends VS> reduxDispatcher,
      kotlin.e.a.b_2<? super VS, o> onNext) {
    k.b(lifecycle, "lifecycle");
    k.b(reduxDispatcher, "reduxDispatcher");
    k.b(onNext, "onNext");
    dispatcher = ((Dispatcher<S, VS>) reduxDispatcher);
    onNextObserver = ((kotlin.e.a.b_2<VS, o>) onNext);

    // Registering here means callers never wire start and stop themselves.
    lifecycle.addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    // Each start overwrites the field, so only the latest subscription is held.
    subscription = dispatcher.subscribe(onNextObserver);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onStop() {
    // The local copy lets the null check and both calls use one reference.
    io.reactivex.b.b_2 subscription = this.subscription;
    if (subscription != null) {
      if (!subscription.b()) {
        subscription.a();
      }
    }
  }
}
