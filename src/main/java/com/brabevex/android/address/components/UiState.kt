/*
 * Names the three states a loading screen can show; kept deprecated in favour of the ui package's
 * UiState.
 */
package com.brabevex.android.address.components

@Deprecated(message = "Use UiState instead of this class. This is planned to be removed.",replaceWith = ReplaceWith("UiState","com.brabevex.android.ui.UiState"))
enum class UiState {
    LOADING, ERROR, SUCCESS
}
