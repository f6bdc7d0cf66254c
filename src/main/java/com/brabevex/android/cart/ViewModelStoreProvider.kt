/*
 * Returns the activity's ViewModelStore on each call, so it can serve as a store-producer lambda.
 */
package com.brabevex.android.cart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
