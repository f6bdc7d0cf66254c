/*
 * Wraps the cancel questions list, which Gson reads from a "questions" key.
 */
package com.brabevex.android.network.myorders

data class CancelOrderQuestionsDto(val questions: List<OrderCancelQuestionDto>? = null)
