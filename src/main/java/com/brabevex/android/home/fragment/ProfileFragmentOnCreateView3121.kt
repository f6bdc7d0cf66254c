package com.brabevex.android.home.fragment

// No-op callback
internal object ProfileFragmentOnCreateView3121 : Function0<Unit> {
  /**
   * Empty body; calling it changes nothing.
   */
  override fun invoke() {
  }
}
