/*
 * Returns the hosting activity's view-model store, so view models kept there are scoped to the
 * activity rather than this fragment.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels!!.requireActivity().viewModelStore

    }

}
