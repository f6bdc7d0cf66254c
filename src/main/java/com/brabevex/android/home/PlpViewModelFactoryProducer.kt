/*
 * Returns the activity's default view model provider factory each time it is invoked, without
 * caching it.
 */
package com.brabevex.android.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class PlpViewModelFactoryProducer(
    private val activity: ComponentActivity,
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
