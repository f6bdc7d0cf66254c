package com.brabevex.android.cart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * adapts a function to a LiveData observer
 * */
private class CartActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * the wrapped function
     * */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * equal when the other adapter wraps the same function
     * */
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so a fresh adapter around the same function equals one
        // already registered, letting an observer lookup or removal match it.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * hash of the wrapped function
     * */
    override fun hashCode() = getFunctionDelegate().hashCode()

    /**
     * passes the new value to the wrapped function
     * */
    override fun onChanged(value: Any?) {
        // Null values reach the function unchanged.
        function(value)
    }

}
