package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state: the liquidation offer starts expanded.
internal fun LiquidationOfferExpandedDefault(): MutableState<Boolean> = mutableStateOf(true)
