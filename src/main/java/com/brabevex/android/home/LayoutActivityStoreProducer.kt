/*
 * Returns the activity's view model store on each call, serving as a store-producing function
 * value.
 */
package com.brabevex.android.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LayoutActivityStoreProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
