/*
 * Wraps a Kotlin lambda as a LiveData Observer. Equality and hashCode delegate to the wrapped
 * lambda, so two adapters around the same lambda compare equal.
 */
package com.brabevex.vittie.ui.nocostemi.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class EmiCardFragmentObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
	override fun onChanged(value: T) {
		function(value)
	}

	override fun getFunctionDelegate(): Function<*> = function

	public override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
	public override fun hashCode() = getFunctionDelegate().hashCode()
}
