/*
 * Supplies the host activity's default ViewModel factory, looked up on each call rather than
 * stored.
 */
package com.brabevex.android.returns.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws while the fragment is detached, so invoke only after attachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
