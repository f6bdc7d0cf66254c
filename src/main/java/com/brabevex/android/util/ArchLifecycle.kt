package com.brabevex.android.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

/**
 * The older architecture components (android.arch: the grid lists' view models and LiveData) inside androidx
 * fragments: an older lifecycle owner that follows an androidx one, and the older view models kept with a fragment.
 */
class ArchLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner) : android.arch.lifecycle.LifecycleOwner {
    private val registry = android.arch.lifecycle.LifecycleRegistry(this)

    init {
        owner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event != androidx.lifecycle.Lifecycle.Event.ON_ANY) registry.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.valueOf(event.name))
        })
    }

    override fun getLifecycle(): android.arch.lifecycle.Lifecycle = registry
}

/** Observes an older LiveData while an androidx owner (a fragment) is started. */
fun <T> LiveData<T>.observe(owner: androidx.lifecycle.LifecycleOwner, observer: Observer<T>) = observe(ArchLifecycleOwner(owner), observer)

/** The older view models' store of a fragment: kept across its re-creation, cleared when it goes. */
class ArchViewModels : androidx.lifecycle.ViewModel() {
    val store = android.arch.lifecycle.ViewModelStore()
    override fun onCleared() = store.clear()
}

fun androidx.fragment.app.Fragment.archViewModelStore(): android.arch.lifecycle.ViewModelStore =
    androidx.lifecycle.ViewModelProvider(this).get(ArchViewModels::class.java).store
