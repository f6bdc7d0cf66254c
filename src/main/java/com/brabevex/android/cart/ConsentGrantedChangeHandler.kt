/*
 * Copies the consent checkbox value into shared state that ProceedClickHandler reads when the user
 * proceeds.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

class ConsentGrantedChangeHandler(private val isConsentGrantedDelegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isConsentGrantedDelegate.value = it
    }
}
