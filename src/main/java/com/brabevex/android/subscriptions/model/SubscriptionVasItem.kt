/*
 * Holds one value-added service for display: its name, type string and icon drawable.
 */
package com.brabevex.android.subscriptions.model

import androidx.annotation.DrawableRes
import com.brabevex.android.R

data class SubscriptionVasItem(
    val name: String,
    val type: String,
    @DrawableRes val icon: Int = R.drawable.ic_heart_shield
)
