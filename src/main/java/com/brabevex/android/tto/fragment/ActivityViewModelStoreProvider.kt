/*
 * Returns the host activity's ViewModelStore on each call, so the models stored there are scoped
 * to the activity; the fragment must be attached.
 */
package com.brabevex.android.tto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
