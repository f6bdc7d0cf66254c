package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class OrderCancellationViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    /**
     * Supplies the host activity's ViewModelStore, so ViewModels kept there are scoped to the
     * activity rather than this fragment.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
