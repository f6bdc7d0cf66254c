/*
 * Supplies the host activity's default ViewModel factory, so ViewModels are created through the
 * activity's factory. requireActivity throws when detached.
 */
package com.brabevex.android.myorders.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class OrderCancellationFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
