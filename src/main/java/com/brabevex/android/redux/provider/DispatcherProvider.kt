package com.brabevex.android.redux.provider

import androidx.lifecycle.ViewModelStoreOwner
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.DispatcherProviders

/** The dispatcher of this class for the owner (see DispatcherProviders.of). */
fun <T : Dispatcher<*, *>> get(owner: ViewModelStoreOwner, dispatcherClass: Class<T>): T =
    DispatcherProviders.of(owner, dispatcherClass)
