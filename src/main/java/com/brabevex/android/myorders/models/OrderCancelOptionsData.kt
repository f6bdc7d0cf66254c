/*
 * Holds one answer option; it must stay Serializable because the Serializable question data keeps
 * a list of these.
 */
package com.brabevex.android.myorders.models

import java.io.Serializable

data class OrderCancelOptionsData(
    val id: String,
    val isActive: Boolean,
    val option: String
) : Serializable
