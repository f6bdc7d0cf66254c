package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model provider factory of the [Fragment]'s host activity.
 */
private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when this runs.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
