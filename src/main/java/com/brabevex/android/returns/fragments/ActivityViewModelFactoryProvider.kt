/*
 * Supplies the host activity's default ViewModel factory on demand.
 */
package com.brabevex.android.returns.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Looked up on every call, so the fragment must be attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
