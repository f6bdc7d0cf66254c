/*
 * Cancel option entry: id, option string and isActive flag, all nullable.
 */
package com.brabevex.android.network.myorders

data class OrderCancelOptionsDto(
    val id: String? = null,
    val isActive: Boolean? = null,
    val option: String? = null
)
