/*
 * Describes one order-cancellation question with its options; every field is nullable and defaults
 * to null.
 */
package com.brabevex.android.network.myorders

data class OrderCancelQuestionDto(
    val id: Long? = null,
    val isActive: Boolean? = null,
    val isRequired: Boolean? = null,
    val options: List<OrderCancelOptionsDto>? = null,
    val questionStatement: String? = null,
    val questionType: String? = null
)
