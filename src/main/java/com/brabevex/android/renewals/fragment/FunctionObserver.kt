/*
 * Wraps a plain function as a lifecycle Observer, with equality and hash taken from the wrapped
 * function so two wrappers around equal functions count as one observer.
 */
package com.brabevex.android.renewals.fragment

import androidx.lifecycle.Observer

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver) {
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Each emitted value, including null, goes straight to the function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}
