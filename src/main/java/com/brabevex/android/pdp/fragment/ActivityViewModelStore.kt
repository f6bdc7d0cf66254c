/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared at activity
 * scope.
 */
package com.brabevex.android.pdp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
