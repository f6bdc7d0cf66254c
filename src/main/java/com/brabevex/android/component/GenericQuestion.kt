/*
 * Serializable question carrying its statement, type string, active and required flags, and
 * options; Java serialization also requires each GenericQuestionOption to be Serializable.
 */
package com.brabevex.android.component

import java.io.Serializable

data class GenericQuestion(
    val id: Long,
    val isActive: Boolean,
    val isRequired: Boolean,
    val options: List<GenericQuestionOption>,
    val questionStatement: String,
    val questionType: String
) : Serializable
