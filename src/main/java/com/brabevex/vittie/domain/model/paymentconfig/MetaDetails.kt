/*
 * Bundles nullable plan, city, cart, coupon, product, autopay and delivery details into one
 * Parcelable value that Android components can pass between each other.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaDetails(
    val cityPlanId: Int? = null,
    val cityPlanPriceCodeId: Int? = null,
    val cityId: Int? = null,
    val cartId: Int? = null,
    val appliedCoupon: AppliedCoupon? = null,
    val products: List<Product?>? = null,
    val cartMeta: CartMeta? = null,
    val autopay: Autopay? = null,
    val payloadMeta: PayloadMeta? = null,
    val gringottsPaymentId: Int? = null,
    val pincode: Int? = null,
    val deliveryAddressId: Int? = null,
    val subscriptionPlanId: Int? = null
) : Parcelable
