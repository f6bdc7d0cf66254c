/*
 * Describes an applied offer by id and code; error defaults to null when omitted.
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.Amount

data class AppliedOfferData(
    val id: Int,
    val code: String,
    val error: String? = null,
    val savings: Amount?,
    val canRemoveCoupon: Boolean,
)
