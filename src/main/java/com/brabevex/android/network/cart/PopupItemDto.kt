/*
 * Gson model of one popup entry with an image, a header and a description; it also accepts
 * question-and-answer JSON, because Gson reads "question" into header and "answer" into
 * description.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class PopupItemDto(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("description", alternate = ["answer"])
    val description: String? = null,
    @SerializedName("header", alternate = ["question"])
    val header: String? = null,
)
