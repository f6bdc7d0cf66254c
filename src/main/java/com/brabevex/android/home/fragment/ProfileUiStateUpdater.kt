/*
 * Copies each non-null UIState into a Compose state holder.
 */
package com.brabevex.android.home.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.util.UIState

internal class ProfileUiStateUpdater(
    private val
    uiState:
    MutableState<UIState>
) : Function1<UIState?, Unit> {
  override fun invoke(state: UIState?) {
    // Null values are ignored, leaving the last state shown.
    state?.let {
        uiState.value = it
    }
  }
}
