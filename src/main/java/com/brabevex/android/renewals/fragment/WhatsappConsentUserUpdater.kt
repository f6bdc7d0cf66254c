package com.brabevex.android.renewals.fragment

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.model.toUser
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.ui.UiState

/**
 * Updates the user held in [AgoraAppState] with the user returned by a
 * successful WhatsApp-consent response.
 */
internal class WhatsappConsentUserUpdater(
    private val appState: AgoraAppState?,
) : (UiState<WhatsappConsentResponseDto?>?) -> Unit {

    override fun invoke(state: UiState<WhatsappConsentResponseDto?>?) {
        // Loading and error states leave the stored user unchanged, and so does a success with no
        // data or no user.
        if (state is UiState.Success) {
            val user = state.data?.user
            if (user != null) {
                appState?.updateUser(user.toUser())
            }
        }
    }
}
