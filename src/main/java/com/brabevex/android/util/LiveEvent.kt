/*
 * Gives LiveData a pending-flag wrapper for each observer, kept in observers. setValue flags every
 * wrapper before dispatch; a wrapper forwards a value only while flagged, then clears the flag. A
 * wrapper added later starts unflagged, so LiveData's replay of the current value to it is
 * dropped.
 */
package com.brabevex.android.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events (navigation, toasts): each value set is delivered once to each
 * observer that was registered when it was set, never again on a re-subscription (e.g. after a
 * configuration change).
 */
open class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = HashSet<ObserverWrapper<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // LiveData holds the wrapper, so either the wrapper or the caller's own observer can
        // arrive here; the loop maps an observer to its first matching wrapper only.
        if (observer is ObserverWrapper && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Flags are set before super.setValue dispatches; an observer that is inactive now keeps
        // its flag and gets the value then current once it becomes active.
        observers.forEach { it.newValue() }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {
        private var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
