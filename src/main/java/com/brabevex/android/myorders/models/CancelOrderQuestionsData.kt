/*
 * Serializable wrapper holding the list of cancellation questions for an order.
 */
package com.brabevex.android.myorders.models

import java.io.Serializable

data class CancelOrderQuestionsData(
    val questions: List<OrderCancelQuestionInfoData>
) : Serializable
