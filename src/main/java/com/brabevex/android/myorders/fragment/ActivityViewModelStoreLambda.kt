/*
 * Returns the host activity's ViewModelStore, so resulting ViewModels are scoped to the activity
 * rather than the fragment.
 */
package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment:Fragment) : () -> ViewModelStore {
	override fun invoke() = fragment.requireActivity().viewModelStore;
}
