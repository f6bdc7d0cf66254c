/*
 * Supplies the host activity's default view-model factory on demand; requireActivity throws if the
 * fragment is not attached when invoked.
 */
package com.brabevex.android.tto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
