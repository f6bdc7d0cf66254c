/*
 * Holds the cancellation screen's content: an optional questionnaire, the plan texts, the paid
 * amount and the messaging.
 */
package com.brabevex.zenith.subscription.cancellation

import com.brabevex.zenith.subscription.component.QuestionnaireData

data class OrderCancellationScreenData(
    val questionnaireData: QuestionnaireData?,
    val planName:String,
    val planLabel: String,
    val totalPaidAmount: String,

    val messagingTitle: String,
    val messagingSubTitle: String
)
