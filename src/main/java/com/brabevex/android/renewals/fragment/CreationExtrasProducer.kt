/*
 * Function object that yields ViewModel creation extras, using the supplied producer when one
 * exists and otherwise the hosting activity's defaults.
 */
package com.brabevex.android.renewals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when this runs.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
