package com.brabevex.android.redux

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** A side effect (a server call, a timer): turns the store's actions, with its state, into more actions. */
fun interface Effect<S : ReduxState> {
    fun apply(actions: Observable<Action>, state: () -> S): Observable<out Action>
}

/**
 * Runs a store's effects: what they answer is dispatched back into the store, on the main thread,
 * where [reducer] (the reducer of those answers) takes it in beside the store's own reducer.
 */
class EffectMiddleware<S : ReduxState>(private val effects: List<Effect<S>>, val reducer: Reducer<S>) {

    fun bind(store: Store<S>): Disposable =
        Observable.merge(effects.map { effect ->
            effect.apply(store.actionAsObservable, store::currentState)
                .doOnError { it.printStackTrace() }
                .retry()
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ store.dispatch(it) }, { it.printStackTrace() })
}

/** Reduces with each reducer in turn. */
class CombinedReducer<S>(private vararg val reducers: Reducer<S>) : Reducer<S> {
    override fun reduce(state: S, action: Action): S = reducers.fold(state) { next, reducer -> reducer.reduce(next, action) }
}
