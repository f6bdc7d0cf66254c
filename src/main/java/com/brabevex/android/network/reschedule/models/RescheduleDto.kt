/*
 * Gson-mapped reschedule response: candidate dates plus enrichments holding questions, each with
 * options. Every property is nullable and defaults to null, so absent JSON keys stay null and
 * callers must null-check each level.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

class RescheduleDto {
    companion object {
        /**
         * Response root; it shares the outer class's name, so inside the companion this name means
         * the data class.
         */
        data class RescheduleDto(
            @SerializedName("availableDates")
            val availableDates: List<AvailableDatesItem>? = null,
            @SerializedName("enrichments")
            val enrichments: Enrichments? = null,
        )

        /**
         * selected is a nullable Boolean, so null must be told apart from false.
         */
        data class AvailableDatesItem(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("day")
            val day: String? = null,
            @SerializedName("value")
            val value: String? = null,
            @SerializedName("selected")
            val selected: Boolean? = null
        )

        data class Enrichments(
            @SerializedName("questions")
            val questions: List<QuestionsItem>? = null,
        )

        /**
         * questionType stays a raw string rather than an enum, so unknown values still parse.
         */
        data class QuestionsItem(
            @SerializedName("isRequired")
            val isRequired: Boolean? = null,
            @SerializedName("options")
            val options: List<OptionsItem>? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("isActive")
            val isActive: Boolean? = null,
            @SerializedName("questionStatement")
            val questionStatement: String? = null,
            @SerializedName("questionType")
            val questionType: String? = null,
        )

        data class OptionsItem(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("isActive")
            val isActive: Boolean? = null,
            @SerializedName("option")
            val option: String? = null,
        )
    }
}
