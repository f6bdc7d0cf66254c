/*
 * Adapts a UIState callback into a LiveData Observer that forwards each value to it.
 */
package com.brabevex.android.home.fragment

import androidx.lifecycle.Observer
import com.brabevex.android.util.UIState
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ProfileUiStateObserver(
    private val
    function:
    Function1<UIState?, Unit>
) : Observer<UIState?>, FunctionAdapter {
  /**
   * Equal only to another adapter observer whose delegate function is equal, so two wrappers
   * around one function count as the same observer.
   */
  override fun equals(
    other: Any?
  ): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() ==
      other.getFunctionDelegate()

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: UIState?) {
    function(value)
  }
}
