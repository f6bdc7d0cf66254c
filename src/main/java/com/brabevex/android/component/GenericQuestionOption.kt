/*
 * Serializable answer choice for a GenericQuestion; its id is a String, unlike the question's Long
 * id.
 */
package com.brabevex.android.component

import java.io.Serializable

data class GenericQuestionOption(
    val id: String,
    val isActive: Boolean,
    val option: String
) : Serializable
