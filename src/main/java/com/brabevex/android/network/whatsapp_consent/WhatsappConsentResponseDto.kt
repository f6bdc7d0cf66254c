/*
 * Gson response model whose user field stays null when the reply has no user key.
 */
package com.brabevex.android.network.whatsapp_consent

import com.brabevex.android.network.login.model.UserDto
import com.google.gson.annotations.SerializedName

data class WhatsappConsentResponseDto(
    @SerializedName("user")
    val user: UserDto? = null,
)
