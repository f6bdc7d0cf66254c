@file:JvmName("ReduxExtensions")

package com.brabevex.android.redux.rx

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brabevex.android.redux.DispatchHolder
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.DispatcherHolder
import com.brabevex.android.redux.DispatcherProviders
import com.brabevex.android.redux.ReduxState
import com.brabevex.android.redux.State
import io.reactivex.disposables.Disposable

operator fun DisposableBag.plusAssign(disposable: Disposable) = add(disposable)

fun add(bag: DisposableBag, disposable: Disposable) = bag.add(disposable)

/** The dispatcher of the holder (ViewModel) the factory makes for the owner. */
fun <S : ReduxState, VS, D : Dispatcher<S, out VS>> getViewModel(
    owner: ViewModelStoreOwner,
    holderClass: Class<out DispatchHolder<S, VS, D>>,
    factory: ViewModelProvider.Factory
): D = DispatcherProviders.ofHolder(owner, holderClass, factory)

/** The dispatcher of the holder (ViewModel with a no-argument constructor) for the owner. */
fun <S : State, VS, D : Dispatcher<S, out VS>> getDispatcher(
    owner: ViewModelStoreOwner,
    holderClass: Class<out DispatcherHolder<S, VS, D>>
): D = DispatcherProviders.ofHolder(owner, holderClass)
