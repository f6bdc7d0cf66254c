/*
 * Converts a possibly null question item into questionnaire data holding its option texts.
 */
package com.brabevex.zenith.subscription.cancellation.mapper

import com.brabevex.android.network.reschedule.models.RescheduleDto
import com.brabevex.zenith.subscription.component.QuestionnaireData

fun RescheduleDto.Companion.QuestionsItem?.toQuestionnaireData(): QuestionnaireData? {
    // A missing options list returns null, while null entries or null option texts stay in the
    // list as null strings.
    return if (this != null)  QuestionnaireData(questions = options?.map { it?.option } ?: return null) else null
}
