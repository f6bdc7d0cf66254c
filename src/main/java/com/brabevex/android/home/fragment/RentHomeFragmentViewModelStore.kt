package com.brabevex.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the host activity's ViewModelStore, so its ViewModels are shared activity-wide.
 */
class RentHomeFragmentViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
