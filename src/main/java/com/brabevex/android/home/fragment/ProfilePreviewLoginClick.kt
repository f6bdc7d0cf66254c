package com.brabevex.android.home.fragment

// No-op callback used by the preview screen
internal object ProfilePreviewLoginClick : Function0<Unit> {
  /**
   * Empty body; calling it from the preview has no effect.
   */
  override fun invoke() {
  }
}
