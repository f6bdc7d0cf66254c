/*
 * Request body that wraps a UserConsent object under the JSON key user_consent.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

data class ConsentRequest(

    @SerializedName("user_consent")
    val userConsent: UserConsent? = null,
)
