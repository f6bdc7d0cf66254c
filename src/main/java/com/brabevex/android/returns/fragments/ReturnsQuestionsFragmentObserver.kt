/*
 * Wraps a function as an Observer and makes wrappers equal when they delegate to the same
 * function.
 */
package com.brabevex.android.returns.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
private class ReturnsQuestionsFragmentObserver(
    private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality depends only on the wrapped function, so two separately created wrappers around one
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
