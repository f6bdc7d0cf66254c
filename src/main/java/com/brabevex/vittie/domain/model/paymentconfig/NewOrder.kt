/*
 * Holds two optional widgets, autopay info and know-more, as a Parcelable value, both null by
 * default.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewOrder(
    val autopayInfoWidget: AutopayInfoWidget? = null,
    val knowMoreWidget: KnowMoreWidget? = null,
) : Parcelable
