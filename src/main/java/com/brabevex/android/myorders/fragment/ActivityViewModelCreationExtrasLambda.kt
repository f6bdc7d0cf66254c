/*
 * Supplies ViewModel creation extras from the given producer, or from the host activity's defaults
 * when no producer is given.
 */
package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasLambda(
	private val extrasProducer:(()->CreationExtras)?,
	
	private val fragment:Fragment
) : () -> CreationExtras {
	override fun invoke() = extrasProducer?.invoke()?:fragment.requireActivity().defaultViewModelCreationExtras;
}
