/*
 * Calling this returns the fragment's host activity's default ViewModel factory.
 */
package com.brabevex.android.pdp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException unless the fragment is attached to an activity when
        // invoked.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
