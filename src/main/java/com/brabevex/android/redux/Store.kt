package com.brabevex.android.redux

import io.reactivex.Observable

/** Holds one state; every dispatched action is reduced into it at once, on the caller's thread. */
interface Store<S : ReduxState> {
    fun dispatch(action: Action)

    fun currentState(): S

    /** Each action after it is reduced. */
    val actionAsObservable: Observable<Action>

    /** The current state, then each new one. */
    val stateAsObservable: Observable<S>
}
