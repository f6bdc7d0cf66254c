package com.brabevex.android.myorders.fragment

import androidx.lifecycle.Observer

/**
 * Adapts a function with the given [function] signature to the [Observer] interface.
 */
private class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) = function(t)

    /**
     * Equality follows the wrapped function, so two adapters around the same function instance
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverFunctionAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
