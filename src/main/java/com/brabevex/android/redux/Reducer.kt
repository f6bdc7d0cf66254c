package com.brabevex.android.redux

/** Gives the next state for a state and an action. */
interface Reducer<S> {
    fun reduce(state: S, action: Action): S
}
