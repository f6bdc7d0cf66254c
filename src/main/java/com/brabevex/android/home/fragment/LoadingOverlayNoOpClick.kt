/*
 * Callback that does nothing when invoked, used where a click handler is required.
 */
package com.brabevex.android.home.fragment

// No-op callback
internal object LoadingOverlayNoOpClick : Function0<Unit> {
  override fun invoke() {
  }
}
