@file:JvmName("ReduxExtensions")

package com.brabevex.android.redux.rx

import io.reactivex.disposables.Disposable

operator fun DisposableBag.plusAssign(disposable: Disposable) = add(disposable)

fun add(bag: DisposableBag, disposable: Disposable) = bag.add(disposable)
