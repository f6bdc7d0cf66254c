package com.brabevex.android.home.fragment

// No-op callback used by the preview screen
internal object ProfilePreviewLogoutClick : Function0<Unit> {
  /**
   * Does nothing, so preview interactions change no state.
   */
  override fun invoke() {
  }
}
