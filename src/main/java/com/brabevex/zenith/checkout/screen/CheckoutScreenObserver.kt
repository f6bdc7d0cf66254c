/*
 * Adapts a (String?) -> Unit lambda into a LiveData Observer whose equality and hash follow the
 * wrapped function.
 */
package com.brabevex.zenith.checkout.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class CheckoutScreenObserver(private val function: (String?) -> Unit) : Observer<String?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Null and any object that is not both an Observer and a FunctionAdapter compare unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: String?) {
        function(value)
    }
}
