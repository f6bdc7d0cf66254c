/*
 * Returns the activity's own view model store, so view models kept in it are scoped to that
 * activity.
 */
package com.brabevex.android.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PlpViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
