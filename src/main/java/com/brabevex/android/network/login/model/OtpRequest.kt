/*
 * Request body with a single account string, sent under the JSON key account.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

data class OtpRequest(

    @SerializedName("account")
    val account: String? = null

)
