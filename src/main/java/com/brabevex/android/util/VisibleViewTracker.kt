package com.brabevex.android.util

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Listens to the list positions the screen reports as visible ([post]) until [stop]: each state goes
 * to [onVisible], a failure of the stream to [onError].
 */
class VisibleViewTracker(onVisible: (VisibleState) -> Unit, onError: (Throwable) -> Unit) {
    /** The first list position shown whole, or -1 when none is. */
    data class VisibleState(val firstCompletelyVisible: Int)

    private val subscription: Disposable = states.subscribe({ onVisible(it) }, { onError(it) })

    fun stop() = subscription.dispose()

    companion object {
        private val states = PublishSubject.create<VisibleState>().toSerialized()

        @JvmStatic
        fun post(state: VisibleState) = states.onNext(state)
    }
}
