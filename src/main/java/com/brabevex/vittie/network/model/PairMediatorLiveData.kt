package com.brabevex.vittie.network.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits the latest values of both sources as a pair whenever either of them changes; a source
 * that has not emitted yet stands as null.
 */
class PairMediatorLiveData<F, S>(firstLiveData: LiveData<F>, secondLiveData: LiveData<S>) :
    MediatorLiveData<Pair<F?, S?>>() {
    init {
        addSource(firstLiveData) { first -> value = first to secondLiveData.value }
        addSource(secondLiveData) { second -> value = firstLiveData.value to second }
    }
}
