/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer result when
 * non-null, otherwise the host activity's defaults.
 */
package com.brabevex.android.tto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke()
        ?: (fragment.requireActivity().defaultViewModelCreationExtras)
}
