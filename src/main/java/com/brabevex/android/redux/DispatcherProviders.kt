package com.brabevex.android.redux

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands a screen its dispatcher. A dispatcher class (no-argument constructor) is made once per
 * owner, kept across configuration changes and cleared with the owner; a holder class gives the
 * dispatcher its holder owns.
 */
object DispatcherProviders {

    @JvmStatic
    fun <T : Dispatcher<*, *>> of(owner: ViewModelStoreOwner, dispatcherClass: Class<T>): T {
        val keeper = ViewModelProvider(owner)[dispatcherClass.name, DispatcherKeeper::class.java]
        val dispatcher = keeper.dispatcher ?: dispatcherClass.getDeclaredConstructor().newInstance().also { keeper.dispatcher = it }
        return dispatcherClass.cast(dispatcher)!!
    }

    /** The dispatcher of a holder the factory makes (DispatchHolder: with the Application). */
    @JvmStatic
    fun <S : ReduxState, VS, D : Dispatcher<S, out VS>> ofHolder(
        owner: ViewModelStoreOwner,
        holderClass: Class<out DispatchHolder<S, VS, D>>,
        factory: ViewModelProvider.Factory
    ): D = ViewModelProvider(owner, factory)[holderClass].dispatcher

    /** The dispatcher of a holder with a no-argument constructor (DispatcherHolder). */
    @JvmStatic
    fun <S : State, VS, D : Dispatcher<S, out VS>> ofHolder(
        owner: ViewModelStoreOwner,
        holderClass: Class<out DispatcherHolder<S, VS, D>>
    ): D = ViewModelProvider(owner)[holderClass].dispatcher
}

/** Keeps one dispatcher for its owner's life and clears it with the owner. */
class DispatcherKeeper : ViewModel() {
    var dispatcher: Dispatcher<*, *>? = null

    override fun onCleared() {
        dispatcher?.onCleared()
        super.onCleared()
    }
}
