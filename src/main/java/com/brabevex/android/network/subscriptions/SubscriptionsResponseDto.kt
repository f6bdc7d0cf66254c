/*
 * Gson target holding the list of subscription items from the response body.
 */
package com.brabevex.android.network.subscriptions

import com.google.gson.annotations.SerializedName

data class SubscriptionsResponseDto(@SerializedName("subscriptions")
val subscriptions: List<SubscriptionsItemDto>? = null)
