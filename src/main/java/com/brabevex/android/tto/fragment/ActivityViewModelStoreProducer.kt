/*
 * Yields the host activity's view-model store, so resulting view models outlive this fragment.
 */
package com.brabevex.android.tto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
