/*
 * Supplies CreationExtras for an activity-scoped view model: the given producer's result when it
 * is non-null, otherwise the host activity's defaults.
 */
package com.brabevex.android.renewals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.requireActivity().defaultViewModelCreationExtras
    }
}
