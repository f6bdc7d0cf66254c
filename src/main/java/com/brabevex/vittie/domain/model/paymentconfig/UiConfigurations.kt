/*
 * Wraps an optional autopay UI configuration, with Parcelable code generated by @Parcelize.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiConfigurations(
    val autopay: AutopayUiConfig? = null,
) : Parcelable
