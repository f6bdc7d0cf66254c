/*
 * Returns the hosting activity's ViewModelStore on each call, scoping ViewModels to the activity;
 * requireActivity throws while the fragment is detached.
 */
package com.brabevex.android.reschedule.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore: ViewModelStore = this.fragment.requireActivity().viewModelStore;
        return viewModelStore;
    }
}
