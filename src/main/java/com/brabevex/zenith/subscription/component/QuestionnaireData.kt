/*
 * Holds a questionnaire's answer choices, where any entry may be null.
 */
package com.brabevex.zenith.subscription.component

data class QuestionnaireData(
    val questions: List<String?>,
)
