/*
 * Describes reschedule choices as nested data classes: available dates, each flagged selected or
 * not, plus optional enrichments made of questions with an id, type, statement, required and
 * active flags, and their own options.
 */
package com.brabevex.android.reschedule.models

class RescheduleData {

    companion object {
        data class RescheduleData(
            val availableDates: List<AvailableDatesItem>,
            val enrichments: Enrichments?
        )

        /**
         * Both date and value are kept as plain strings; nothing here parses them.
         */
        data class AvailableDatesItem(
            val date: String,
            val day: String,
            val value: String,
            val selected: Boolean
        )

        data class Enrichments(
            val questions: List<QuestionsItem>
        )

        data class QuestionsItem(
            val isRequired: Boolean,
            val options: List<OptionsItem>,
            val id: Int,
            val isActive: Boolean,
            val questionStatement: String,
            val questionType: String
        )

        data class OptionsItem(
            val id: Int,
            val isActive: Boolean,
            val option: String
        )
    }
}
