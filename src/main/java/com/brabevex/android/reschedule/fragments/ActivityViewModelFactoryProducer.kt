/*
 * Returns the hosting activity's default ViewModel factory on each call, looked up lazily;
 * requireActivity throws if the fragment isn't attached.
 */
package com.brabevex.android.reschedule.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val factory: ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory;
        return factory;
    }
}
