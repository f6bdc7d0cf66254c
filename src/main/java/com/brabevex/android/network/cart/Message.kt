/*
 * Primary and secondary text lines read by Gson; either may be null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("primary")
    val primary: String? = null,
    @SerializedName("secondary")
    val secondary: String? = null
)
