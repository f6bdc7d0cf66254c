/*
 * Keeps one Dispatcher inside a ViewModel so it survives configuration changes, and tells the
 * dispatcher it is cleared before the ViewModel itself clears.
 */
package com.brabevex.android.redux;

import androidx.lifecycle.ViewModel;

public abstract class DispatcherHolder<S extends State, VS, D extends Dispatcher<S,? extends VS>> extends ViewModel {
    private final D dispatcher;

    public final D getDispatcher() {
        return this.dispatcher;
    }

    public DispatcherHolder(D dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    protected void onCleared() {
        this.dispatcher.onCleared();
        super.onCleared();
    }
}
