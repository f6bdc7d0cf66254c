/*
 * Envelope that nests one UserAction under the "userAction" JSON key.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class UserActionDto(
    @SerializedName("userAction")
    val userAction: UserAction? = null
)
