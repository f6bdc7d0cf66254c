/*
 * One question-and-answer pair from remote config; a missing key leaves that field null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class QnA(
    @SerializedName("question")
    val question: String? = null,

    @SerializedName("answer")
    val answer: String? = null
)
