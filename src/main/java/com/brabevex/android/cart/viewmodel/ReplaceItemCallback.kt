package com.brabevex.android.cart.viewmodel

/**
 * Invokes the optional success callback on the calling thread; a null callback does nothing.
 */
internal fun replaceItemCallback( successCallBack: (() -> Unit)?) {
    successCallBack?.invoke()

}
