/*
 * Returns the host activity's default ViewModelProvider.Factory, read on each call;
 * requireActivity throws if the fragment is not attached.
 */
package com.brabevex.android.renewals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val owner: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.requireActivity().defaultViewModelProviderFactory
    }
}
