/*
 * Supplies the host activity's ViewModel store, so ViewModels kept there outlive the fragment and
 * are shared with the activity.
 */
package com.brabevex.android.returns.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
