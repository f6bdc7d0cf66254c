/*
 * Looks up the host activity's default view-model factory each time it is invoked.
 */
package com.brabevex.android.pdp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Fails while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
