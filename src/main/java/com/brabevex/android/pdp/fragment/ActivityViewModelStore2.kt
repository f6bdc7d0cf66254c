/*
 * Hands out the host activity's ViewModelStore, letting this fragment share view models with the
 * activity.
 */
package com.brabevex.android.pdp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
