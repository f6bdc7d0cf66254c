/*
 * Returns the hosting activity's default view-model factory at each call.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val thisActivityViewModels: Fragment?) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The fragment must be attached to an activity when the factory is requested.
        return  thisActivityViewModels!!.requireActivity()
            .defaultViewModelProviderFactory

    }

}
