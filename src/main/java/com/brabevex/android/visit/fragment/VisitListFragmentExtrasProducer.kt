/*
 * Supplies CreationExtras for a view model lookup. The caller's producer wins when it exists and
 * returns non-null; otherwise the host activity's default extras are used.
 */
package com.brabevex.android.visit.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class VisitListFragmentExtrasProducer(private val extrasProducer: (Function0<CreationExtras>)?, private val fragment: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val extras: CreationExtras? = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
