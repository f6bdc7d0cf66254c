/*
 * Cancel response holding question enrichments and the order, which can also come from a return
 * key.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

data class OrderCancelDto(
    val enrichments: CancelOrderQuestionsDto? = null,
    @SerializedName(value = "order", alternate = ["return"])
    val order: OrderCancelOrderDto? = null
)
