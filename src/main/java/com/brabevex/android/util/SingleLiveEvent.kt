package com.brabevex.android.util

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData (of the older architecture components) for one-off events: a value set is delivered
 * once, to one observer, and not again when an observer subscribes later.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        super.observe(owner, Observer { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
