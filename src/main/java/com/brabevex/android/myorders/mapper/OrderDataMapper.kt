/*
 * Turns the list of orders from the network into OrderInfo cards. Each order yields at most one
 * BUY and one RENT vertical, each taken from the first matching entry. A vertical carries its
 * status subtitles, product items and an optional TTO config, and getColorStatus maps each status
 * type to a colour.
 */
package com.brabevex.android.myorders.mapper

import com.brabevex.android.myorders.models.ColorStatus
import com.brabevex.android.myorders.models.OrderInfo
import com.brabevex.android.myorders.models.OrderSubtitle
import com.brabevex.android.myorders.models.TTOConfig
import com.brabevex.android.myorders.models.VerticalInfo
import com.brabevex.android.myorders.models.VerticalInfoItem
import com.brabevex.android.network.myorders.OrderDataDto
import com.brabevex.android.network.myorders.OrderItemDto
import com.brabevex.android.network.myorders.OrderItemProductDto
import com.brabevex.android.network.myorders.OrderItemStatusDto

fun List<OrderDataDto>?.toListOfOrderInfoCard(): List<OrderInfo>? {
    return this?.mapNotNull {
        it?.toOrderInfoCard()
    }
}

/**
 * Only the first entry per vertical is used; later entries with the same vertical, and entries
 * with any other vertical value, do not appear on the card.
 */
fun OrderDataDto.toOrderInfoCard(): OrderInfo {
    return OrderInfo(
        orderId = id.toString(),
        buyVertical = orders?.firstOrNull {
            it?.vertical == "BUY"
        }?.toVerticalInfo("BUY"),
        rentVertical = orders?.firstOrNull {
            it?.vertical == "RENT"
        }?.toVerticalInfo("RENT"),
        totalAmount = totalAmount,
        type = type ?: "",
        label = label
    )
}

/**
 * The item count is the raw products list size, null entries included; for type "BUY" and three
 * products the title is "BUY (3 items)", and with no products list it reads "BUY (0 items)".
 */
fun OrderItemDto.toVerticalInfo(
    type: String,
): VerticalInfo {
    return VerticalInfo(
        headerExtra = displayId ?: "",
        subtitles = status?.mapNotNull {
            it?.toOrderSubtitle()
        } ?: emptyList(),
        headerTitle = type + " (" + (products?.size ?: 0) + " items)",
        items = products?.mapNotNull {
            it?.toVerticalInfoItem()
        } ?: emptyList(),
        orderState = state,
        ttoConfig = ttpConfig?.let { ttpConfig ->
            TTOConfig(
                imageUrl = ttpConfig.imageUrl,
                lottieUrl = ttpConfig.lottieUrl
            )
        }
    )
}

fun OrderItemStatusDto.toOrderSubtitle(): OrderSubtitle {
    return OrderSubtitle(
        text = label,
        colorStatus = getColorStatus(this.type)
    )
}

fun OrderItemProductDto.toVerticalInfoItem(): VerticalInfoItem {
    return VerticalInfoItem(
        id = id ?: 0,
        imageUrl = thumbnail,
        title = name ?: "",
        subtitles = status?.mapNotNull { it?.toOrderSubtitle() } ?: emptyList()

    )
}

/**
 * Matching is exact and case-sensitive, so "Success", an unknown type or null all fall to DEFAULT.
 */
fun getColorStatus(type: String?): ColorStatus {
    return when (type) {
        "success" -> ColorStatus.GREEN
        "error" -> ColorStatus.RED
        else -> ColorStatus.DEFAULT
    }
}
