/*
 * Keeps the state in a BehaviorSubject and publishes each action on a separate subject once it has
 * been reduced.
 */
package com.brabevex.android.redux

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReduxStore<S : ReduxState>(initialState: S, private val reducer: Reducer<S>) : Store<S> {
    private val states = BehaviorSubject.createDefault(initialState)
    private val actions = PublishSubject.create<Action>()

    @Synchronized
    override fun dispatch(action: Action) {
        // The state is set before the action is published, so effects that read currentState see
        // this action's result.
        states.onNext(reducer.reduce(currentState(), action))
        actions.onNext(action)
    }

    override fun currentState(): S = states.value!!

    override val actionAsObservable: Observable<Action> get() = actions

    /**
     * States equal to the previous one are dropped, so subscribers are not notified when a reducer
     * returns an equal state.
     */
    override val stateAsObservable: Observable<S> get() = states.distinctUntilChanged()
}
