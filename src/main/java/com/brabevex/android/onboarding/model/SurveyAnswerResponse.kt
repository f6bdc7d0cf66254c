/*
 * Pairs a survey question and its id with the answer text and a mutable string map; the defaults
 * let an empty instance be filled in later.
 */
package com.brabevex.android.onboarding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveyAnswerResponse(

    @field:SerializedName("question")
    var question: String = "",
    @field:SerializedName("answer")
    var answer: String? = "",
    @field:Expose val answerMap:
    MutableMap<String, String>? = mutableMapOf(),
    @field:SerializedName("question_id")
    var questionId: Int? = 0


)
