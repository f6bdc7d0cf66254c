/*
 * Same as the plain holder, but built on AndroidViewModel so the Application passed in is also
 * available; the dispatcher's onCleared runs before the superclass's.
 */
package com.brabevex.android.redux;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public abstract class DispatcherHolderAppContext<S extends State, VS, D extends Dispatcher<S, ? extends VS>> extends AndroidViewModel {
    private final D dispatcher;

    public final D getDispatcher() {
        return this.dispatcher;
    }

    public DispatcherHolderAppContext(D dispatcher, Application application) {
        super(application);
        this.dispatcher = dispatcher;
    }

    @Override
    protected void onCleared() {
        this.dispatcher.onCleared();
        super.onCleared();
    }
}
