/*
 * Supplies view-model creation extras: the given producer's result when one exists, otherwise the
 * hosting activity's default extras.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment?
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity is looked up only when no producer was given; requireActivity throws if the
        // fragment is unattached.
        return extrasProducer?.invoke() ?: thisActivityViewModels!!.requireActivity()
            .defaultViewModelCreationExtras

    }

}
