/*
 * On a successful consent response, copies the returned user into app state after toUser
 * conversion; non-success states, a null user or a null appState change nothing.
 */
package com.brabevex.android.cart

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.model.toUser
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

internal fun updateUserFromConsent(
    appState: AgoraAppState?,
    it: UiState<WhatsappConsentResponseDto?>,
) {
    when (it) {
        is UiState.Success -> {
            val user = it.data?.user
            if (user != null) {
                appState?.updateUser(user = user.toUser())
            }
        }
        else -> Unit
    }
}
