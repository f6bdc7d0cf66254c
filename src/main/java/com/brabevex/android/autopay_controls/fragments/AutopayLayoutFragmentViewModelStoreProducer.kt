/*
 * Returns the host activity's ViewModel store, so ViewModels obtained through it are shared with
 * the activity.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class AutopayLayoutFragmentViewModelStoreProducer(private val fragment: Fragment): Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		// Throws when the fragment has no activity.
		return fragment.requireActivity().viewModelStore
	}
}
