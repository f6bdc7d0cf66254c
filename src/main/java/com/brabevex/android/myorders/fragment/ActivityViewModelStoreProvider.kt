/*
 * Returns the hosting activity's ViewModelStore when invoked; requireActivity throws if the
 * fragment is not yet attached.
 */
package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
