/*
 * Yields the host activity's default view-model factory, read per call, so the fragment must then
 * be attached.
 */
package com.brabevex.android.tto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
