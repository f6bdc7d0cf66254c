/*
 * Supplies the host activity's ViewModelStore, so view models obtained through it are scoped to
 * the activity rather than this fragment.
 */
package com.brabevex.android.visit.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class VisitListFragmentViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
