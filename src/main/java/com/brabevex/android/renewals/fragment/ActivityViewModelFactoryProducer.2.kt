package com.brabevex.android.renewals.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the activity's default factory, to match the activity-scoped store. This throws
        // when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
