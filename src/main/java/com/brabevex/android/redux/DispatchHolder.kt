package com.brabevex.android.redux

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A ViewModel that owns one dispatcher for its lifetime, with the Application (super(dispatcher, app)). */
abstract class DispatchHolder<S : ReduxState, VS, D : Dispatcher<S, out VS>>(val dispatcher: D, application: Application) :
    AndroidViewModel(application) {

    override fun onCleared() {
        dispatcher.onCleared()
        super.onCleared()
    }
}
