/*
 * Wraps the text click callback; calling this object calls that callback.
 */
package com.brabevex.android.widget

internal class TopBarTextClick(private val onTextClick: () -> Unit) :
  Function0<Unit> {
  override operator fun invoke() {
    onTextClick.invoke()
  }
}
