/*
 * Provides two sample InfoLineItemCard contents. Both use the same icon and a no-op click handler,
 * and they differ in whether subText is supplied.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable
import com.brabevex.android.R

/**
 * Title-only variant: subText is omitted, so the card shows its default.
 */
internal val kycInfoLineItemCardSampleContent: @Composable () -> Unit = {
    InfoLineItemCard(
        text = "COMPLETE KYC*",
        iconId = R.drawable.ic_kyc_badge_minty,
        onClick = {}
    )
}

/**
 * Supplies subText as well. Its title drops the trailing asterisk that the title-only variant
 * uses.
 */
internal val kycInfoLineItemCardWithSubTextSampleContent: @Composable () -> Unit = {
    InfoLineItemCard(
        text = "COMPLETE KYC",
        iconId = R.drawable.ic_kyc_badge_minty,
        subText = "Please complete your KYC else you will be gunned down",
        onClick = {}
    )
}
