/*
 * Groups one user's cart: an item count, items split into purchasable and non-purchasable lists, a
 * total amount, an applied offer, an offer count, offer data and a breakup.
 */
package com.brabevex.android.tto.model

import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.network.cart.AmountDto

data class TtoCartsData (
    val userId: Int,
    val cartItemsCount: Int,
    val purchasableCartItems : List<TtoPurchasableItemCardData>,
    val nonPurchasableCartItems: List<TtoNonPurchasableItemCardData>,
    val totalAmount : AmountDto,
    val appliedOffer : AppliedOfferData,
    val numberOfOffers : Int,
    val offerData: OfferItemsData,
    val cartBreakup: CartBreakup
    )
