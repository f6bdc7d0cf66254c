/*
 * Provides the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class AutopayLayoutFragmentViewModelFactoryProducer(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// Throws if the fragment is detached.
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
