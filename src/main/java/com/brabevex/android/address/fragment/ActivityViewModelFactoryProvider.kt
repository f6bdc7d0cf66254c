/*
 * Returns the host activity's default view model factory, read on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.brabevex.android.address.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment : Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
