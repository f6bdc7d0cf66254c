/*
 * Turns the TTO carts network response into UI model data, replacing each missing value with 0,
 * 0.0, an empty string, false or an empty list so the screen never receives nulls. toTtoCartsData
 * builds the whole cart in one pass: item cards, total, applied coupon, offer count and lists, and
 * cost breakup. It delegates offers, amounts and line items to the cart mapper helpers.
 * toTtoPurchasableItemCardData maps one purchasable item with the same defaults as the inline item
 * mapping.
 */
package com.brabevex.android.tto.mapper

import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.cart.mapper.toCostBreakupItem
import com.brabevex.android.cart.mapper.toOfferData
import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.tto.PurchasableCartItemDto
import com.brabevex.android.network.tto.TtoCartsResponseDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoItemProductCardData
import com.brabevex.android.tto.model.TtoNonPurchasableItemCardData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData

/**
 * numberOfOffers adds the raw sizes of the four offer lists, so 2 applicable, 1 non-applicable,
 * null bank and 3 no-cost EMI give 6. Null entries are counted here even though mapNotNull drops
 * them from offerData. cartLineItems keeps summary.lineItems as a list of groups: a null group
 * becomes an empty list and null items inside a group are skipped, so [[a, null], null] becomes
 * [[a'], []].
 */
fun TtoCartsResponseDto.toTtoCartsData(): TtoCartsData {
    // A null ttoCartDto is allowed; every field below then takes its default, giving an empty cart
    // with userId 0.
    val cart = ttoCartDto
    // totalAmount is built as a raw AmountDto, while cartBreakup.totalAmount goes through toAmount
    // with defaultAmount as fallback. appliedOffer is always created, even without a coupon; only
    // its savings stays null when absent.
    return TtoCartsData(
        userId = cart?.userId ?: 0,
        cartItemsCount = cart?.cartItemsCount ?: 0,
        purchasableCartItems = cart?.purchasableCartItems?.map { purchasableItem ->
            TtoPurchasableItemCardData(
                discountPrice = purchasableItem?.discountValue?.displayValue ?: "",
                discountPercentage = purchasableItem?.discountPercentage?.displayValue ?: "",
                strikePrice = purchasableItem?.strikePrice?.displayValue ?: "",
                sellingPrice = purchasableItem?.sellingPrice?.displayValue ?: "",
                isSelected = purchasableItem?.isSelected ?: false,
                id = purchasableItem?.id ?: 0,
                product = TtoItemProductCardData(
                    id = purchasableItem?.product?.id ?: 0,
                    name = purchasableItem?.product?.name ?: "",
                    imageUrl = purchasableItem?.product?.image ?: "",
                    type = purchasableItem?.product?.type ?: ""
                )
            )
        } ?: emptyList(),
        nonPurchasableCartItems = cart?.nonPurchasableCartItems?.map { nonPurchasableItem ->
            TtoNonPurchasableItemCardData(
                id = nonPurchasableItem?.id ?: 0,
                product = TtoItemProductCardData(
                    id = nonPurchasableItem?.product?.id ?: 0,
                    name = nonPurchasableItem?.product?.name ?: "",
                    imageUrl = nonPurchasableItem?.product?.image ?: "",
                    type = nonPurchasableItem?.product?.type ?: ""
                ),
                reason = nonPurchasableItem?.reason ?: ""
            )
        } ?: emptyList(),
        totalAmount = AmountDto(displayValue = cart?.total?.displayValue ?: "", value = cart?.total?.value ?: 0.0 ),
        appliedOffer = AppliedOfferData(
            id = cart?.appliedCoupon?.appliedCouponId ?: 0,
            code = cart?.appliedCoupon?.appliedCouponCode ?: "",
            error = cart?.appliedCoupon?.appliedCouponCodeError ?: "",
            savings = cart?.appliedCoupon?.appliedCouponSavings?.toAmount(),
            canRemoveCoupon = cart?.appliedCoupon?.canRemoveCouponCode ?: false
        ),
        numberOfOffers = (cart?.offers?.applicableOffers?.size ?: 0)
                + (cart?.offers?.nonApplicableOffers?.size ?: 0)
                + (cart?.offers?.bankOffers?.size ?: 0)
                + (cart?.offers?.ncEmiOffers?.size ?: 0),
        offerData = OfferItemsData(
            applicableOffers = cart?.offers?.applicableOffers?.mapNotNull { it?.toOfferData() } ?: emptyList(),
            bankOffers = cart?.offers?.bankOffers?.mapNotNull { it?.toOfferData() } ?: emptyList(),
            ncEmiOffers = cart?.offers?.ncEmiOffers?.mapNotNull { it?.toOfferData() } ?: emptyList(),
            nonApplicableOffers = cart?.offers?.nonApplicableOffers?.mapNotNull { it?.toOfferData() } ?: emptyList(),
        ),
        cartBreakup = CartBreakup(
            cartLineItems = cart?.summary?.lineItems?.mapNotNull { it?.mapNotNull { lineItem -> lineItem?.toCostBreakupItem() }
                ?: emptyList<CostBreakupLineItem>()  }?: emptyList(),
            savedAmount = cart?.totalSavings?.toAmount() ?: defaultAmount,
            totalAmount = cart?.total?.toAmount() ?: defaultAmount
        )
    )
}
/**
 * Uses the same field mapping and defaults as the purchasable items inside toTtoCartsData, so
 * changing one without the other makes the two paths disagree.
 */
fun PurchasableCartItemDto.toTtoPurchasableItemCardData(): TtoPurchasableItemCardData {
    return TtoPurchasableItemCardData(
        discountPrice = this.discountValue?.displayValue?: "" ,
        discountPercentage = this.discountPercentage?.displayValue ?: "",
        strikePrice = this.strikePrice?.displayValue ?: "",
        sellingPrice = this.sellingPrice?.displayValue ?: "",
        isSelected = this.isSelected ?: false,
        id = this.id ?: 0,
        product = TtoItemProductCardData(
            id = this.product?.id ?: 0,
            name = this.product?.name ?: "",
            imageUrl = this.product?.image ?: "",
            type = this.product?.type ?: ""
        )
    )
}
