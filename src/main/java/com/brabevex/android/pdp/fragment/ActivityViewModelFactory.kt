/*
 * Returns the host activity's default view-model factory, looked up at each call.
 */
package com.brabevex.android.pdp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
