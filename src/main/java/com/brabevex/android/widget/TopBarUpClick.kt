/*
 * Wraps the back click callback; calling this object calls that callback.
 */
package com.brabevex.android.widget

internal class TopBarUpClick(private val onUpClick: () -> Unit) :
  Function0<Unit> {
  override operator fun invoke() {
    onUpClick.invoke()
  }
}
