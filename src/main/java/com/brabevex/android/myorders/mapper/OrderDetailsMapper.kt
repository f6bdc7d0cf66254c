/*
 * Turns a network order-details response into the model behind an order info card. toOrderInfoCard
 * is the only public entry point. It picks out the BUY and RENT verticals and hands payment,
 * addresses, verticals and products to private extension mappers, which replace most missing
 * values with defaults. Product cards come from two overloads, and the ItemDto one always yields a
 * card with no children that cannot be cancelled.
 */
package com.brabevex.android.myorders.mapper

import com.brabevex.android.myorders.models.OrderDetailStatus
import com.brabevex.android.myorders.models.OrderDetails
import com.brabevex.android.myorders.models.OrderDetailsDelivery
import com.brabevex.android.myorders.models.OrderDetailsPayment
import com.brabevex.android.myorders.models.OrderDetailsProduct
import com.brabevex.android.myorders.models.OrderDetailsVertical
import com.brabevex.android.myorders.models.TTOConfig
import com.brabevex.android.network.myorders.ItemDto
import com.brabevex.android.network.myorders.OrderDeliveryAddressDto
import com.brabevex.android.network.myorders.OrderDetailsDto
import com.brabevex.android.network.myorders.OrderPayment
import com.brabevex.android.network.myorders.OrdersItemDto
import com.brabevex.android.network.myorders.ProductItemDto

fun OrderDetailsDto.toOrderInfoCard(): OrderDetails {
    val id = this.id.toString()
    val actionType = this.actionType ?: ""
    // Only the first order whose vertical matches is used. A null order list, or no match, leaves
    // buy (or rent) null.
    val buy = this.orders?.firstOrNull { it?.vertical == "BUY" }?.toOrderDetailsVertical("BUY")
    val rent = this.orders?.firstOrNull { it?.vertical == "RENT" }?.toOrderDetailsVertical("RENT")
    val payment = this.payment.toOrderDetailsPayment()
    val deliveryAddress = this.deliveryAddress?.toOrderDetailsDelivery()
    val pickupAddress = this.pickupAddress?.toOrderDetailsDelivery()

    return OrderDetails(id, actionType, buy, rent, payment, deliveryAddress, pickupAddress)
}

private fun OrderDeliveryAddressDto.toOrderDetailsDelivery(): OrderDetailsDelivery {
    val name = this.name ?: ""
    // A missing field is shown as empty text.
    val address = "${this.address ?: ""}\nContact number: ${this.contactNo ?: ""}"
    return OrderDetailsDelivery(name, address)
}

/**
 * The nullable receiver means a missing payment still produces a payment object, just with a null
 * total amount.
 */
private fun OrderPayment?.toOrderDetailsPayment(): OrderDetailsPayment {
    return OrderDetailsPayment(this?.totalAmount)
}

private fun OrdersItemDto.toOrderDetailsVertical(type: String): OrderDetailsVertical {
    val id = this.id ?: -1
    val displayId = this.displayId ?: ""
    val label = this.label
    val products = this.products?.mapNotNull { it?.toOrderDetailsProduct() } ?: emptyList()
    // This counts the raw product list, so two products with type RENT give "RENT (2 items)", and
    // a null list gives 0.
    val itemCount = "$type (${this.products?.size ?: 0} items)"
    val ttoConfig = TTOConfig(imageUrl = this.ttpConfig?.imageUrl, lottieUrl = this.ttpConfig?.lottieUrl)
    return OrderDetailsVertical(id, displayId, label, products, itemCount, ttoConfig)
}

private fun ProductItemDto.toOrderDetailsProduct(): OrderDetailsProduct {
    val id = this.id.toString()
    val name = this.name ?: "<product>"
    // A null or empty tenure gives null rather than a bare label, while "12" becomes "Tenure: 12".
    val tenure = this.tenureInMonths.takeIf { !it.isNullOrEmpty() }?.let { "Tenure: $it" }
    val imageUrl = this.imageUrlSnapshot
    // Each status entry keeps its label and gets a colour from its type, and a null status list
    // becomes empty.
    val status = this.status?.map { OrderDetailStatus(it?.label, getColorStatus(it?.type)) } ?: emptyList()
    val cancellable = this.cancellable ?: false
    val delivered = this.delivered ?: false
    val items = this.items?.mapNotNull { it?.toOrderDetailsProduct() } ?: emptyList()
    val state = this.state

    return OrderDetailsProduct(id, name, tenure, imageUrl, status, cancellable, delivered, items, state)
}

private fun ItemDto.toOrderDetailsProduct(): OrderDetailsProduct {
    val id = this.id.toString()
    val name = this.name ?: "<product>"
    val tenure = this.tenureInMonths.takeIf { !it.isNullOrEmpty() }?.let { "Tenure: $it" }
    val imageUrl = this.imageUrlSnapshot
    val status = this.status?.map { OrderDetailStatus(it?.label, getColorStatus(it?.type)) } ?: emptyList()
    // Items from this overload can never be cancelled and carry no nested items, so nesting stops
    // at this level.
    val cancellable = false
    val delivered = this.delivered ?: false
    val items = emptyList<OrderDetailsProduct>()
    val state = this.state

    return OrderDetailsProduct(id, name, tenure, imageUrl, status, cancellable, delivered, items, state)
}
