/*
 * Carries a renewal status and its display texts, parcelable for passing between components.
 */
package com.brabevex.android.renewals.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class  RenewalStatusData(
    val type: RenewalStatusType,
    val title: String,
    val subtitle: String,
    val amount: String
): Parcelable
