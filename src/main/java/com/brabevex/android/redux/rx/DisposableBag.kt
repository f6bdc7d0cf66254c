/*
 * Keeps Rx subscriptions in one CompositeDisposable, and clear disposes all of them while leaving
 * the bag open for later adds.
 */
package com.brabevex.android.redux.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds a screen's subscriptions until cleared. */
class DisposableBag {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() {
        disposables.clear()
    }
}
