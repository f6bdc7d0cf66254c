/*
 * Supplies the host activity's default view model factory, and throws through requireActivity when
 * the fragment is detached.
 */
package com.brabevex.android.visit.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class VisitListFragmentFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
