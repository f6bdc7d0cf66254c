/*
 * Parcelable bundle of renewal products and offer items, passed as one argument to a coupon
 * screen.
 */
package com.brabevex.android.renewals.model

import android.os.Parcelable
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so either may be left out.
 */
@Parcelize
class RenewalCouponFragmentData(
    val productsData: List<RenewalCreateSummaryProduct>? = null,
    val offersData: OfferItemsData? = null) : Parcelable
