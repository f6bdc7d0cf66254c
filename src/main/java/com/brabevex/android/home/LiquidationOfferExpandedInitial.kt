/*
 * Supplies a fresh Compose state holding true, so the liquidation offer starts out expanded.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LiquidationOfferExpandedInitial : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
