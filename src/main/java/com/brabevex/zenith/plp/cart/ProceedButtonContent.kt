/*
 * Composable content for the cart's buy button: it draws a padded button with an uppercase label
 * and passes taps to ProceedButtonClick. The message, context, proceed callback and popup state
 * given here are the same ones that ProceedButtonClick uses. This means the popup flag set by a
 * tap is the one the popup actions later clear.
 */
package com.brabevex.zenith.plp.cart

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.plp.screen.ZenithBasicButton
import com.brabevex.zenith.ui.UiState

class ProceedButtonContent(
    private val data: UiState<CartResponse>,
    private val disableMessage: String?,
    private val isButtonLoading: Boolean,
    private val context: Context,
    private val onProceed: () -> Unit,
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The enabled condition is true only when the cart state is Success and the disable
        // message is null. For example, a loading state or a non-null message each make it false.
        // isButtonLoading is passed through unchanged.
        ZenithBasicButton(
            Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 8.dp),
            "Buy plan".uppercase(),
            data is UiState.Success && disableMessage == null,
            isButtonLoading,
            ProceedButtonClick(disableMessage, context, onProceed, shouldShowMinTenurePopup)
        )
    }
}
