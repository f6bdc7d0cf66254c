/*
 * A cancel question with its answer options; it is Serializable, so each option must be
 * Serializable too, as OrderCancelOptionsData is.
 */
package com.brabevex.android.myorders.models

import java.io.Serializable

data class OrderCancelQuestionInfoData(
    val id: Long,
    val isActive: Boolean,
    val isRequired: Boolean,
    val options: List<OrderCancelOptionsData>,
    val questionStatement: String,
    val questionType: String
) : Serializable
