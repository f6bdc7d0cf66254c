/*
 * Supplies ViewModel creation extras, preferring the given producer over the host activity's
 * defaults.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class AutopayLayoutFragmentCreationExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val fragment: Fragment
): Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		// The activity is used only when no producer is given; requireActivity throws if the
		// fragment is not attached.
		return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
