/*
 * Deprecated three-state result: Success and Error carry untyped, nullable data, and Loading
 * carries none.
 */
package com.brabevex.android.util

@Deprecated("Use UiState instead of this class. This is planned to be removed.", ReplaceWith("UiState", "com.brabevex.android.ui.UiState"))
sealed class UIState {
    class Success(val data: Any?) : UIState()
    class Error(val data: Any?) : UIState()
    object Loading : UIState()
}
