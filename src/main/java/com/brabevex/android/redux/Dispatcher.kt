package com.brabevex.android.redux

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Binds a screen's inputs to its store: keeps the subscriptions it adds until cleared, and hands
 * each state, mapped to the view state, to a subscriber on the main thread.
 */
abstract class Dispatcher<S : ReduxState, VS>(val store: Store<S>, private val mapper: (S) -> VS) {
    private val subscriptions = CompositeDisposable()

    fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    fun subscribe(onNext: (VS) -> Unit): Disposable =
        store.stateAsObservable
            .map { mapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onNext(it) }

    open fun onCleared() {
        subscriptions.clear()
    }
}
