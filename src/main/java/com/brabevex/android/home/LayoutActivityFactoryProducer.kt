/*
 * Hands out the activity's default view model factory on each call, as a function value that
 * produces a factory.
 */
package com.brabevex.android.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LayoutActivityFactoryProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
