/*
 * Gson model of a renewal summary, holding the ordered items, the amounts paid and saved as
 * PlpValueDoubleDto, the item count and the payment status as a raw string. Every field is
 * nullable, so consumers must handle partial responses.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.home.PlpValueDoubleDto
import com.google.gson.annotations.SerializedName

data class RenewalSummaryDto(
    @SerializedName("renewalOrder")
    val renewalOrder: List<RenewalOrderItemDto>? = null,
    @SerializedName("totalPaidAmount")
    val totalPaidAmount: PlpValueDoubleDto? = null,
    @SerializedName("totalOrderItemsCount")
    val totalOrderItemsCount: Int? = null,
    @SerializedName("totalSavings")
    val totalSavings: PlpValueDoubleDto? = null,
    @SerializedName("paymentStatus")
    val paymentStatus: String? = null,
)
