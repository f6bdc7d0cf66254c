/*
 * Supplies CreationExtras for activity-scoped view models from the given producer or the host
 * activity.
 */
package com.brabevex.android.returns.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, falls back to the activity's defaults;
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.let { it() } ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
