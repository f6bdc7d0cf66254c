/*
 * Builds the cancellation screen's data from a server response plus plan details supplied by the
 * caller. The title is fixed, while the questionnaire and subtitle both come from the first
 * single-select question.
 */
package com.brabevex.zenith.subscription.cancellation.mapper

import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import com.brabevex.zenith.subscription.cancellation.OrderCancellationScreenData

fun CancellationScreenResponse.toOrderCancellationScreenData(
    planName: String,
    planLabel: String,
    totalPaidAmount: String,
): OrderCancellationScreenData {
    // Only the first single-select question is shown on the cancellation screen
    val questions = questions?.filterNotNull()?.filter { it.questionType == "SINGLE_SELECT" }?.getOrNull(0)
    // If no single-select question exists, the questionnaire is null and the subtitle falls back
    // to an empty string.
    return OrderCancellationScreenData(
        planName = planName,
        planLabel = planLabel,
        totalPaidAmount = totalPaidAmount,
        messagingTitle = "We are sorry to see you go",
        questionnaireData = questions?.toQuestionnaireData(),
        messagingSubTitle = questions?.questionStatement ?: ""

    )
}
