/*
 * Shows the warning used when pickup items exceed the plan's allowed swap count.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.zenith.subscription.main.SubscriptionDiyData

internal suspend fun swapLimitSnackBar(
    showSnackBar: (String) -> Unit,

    subscriptionDiyData: SubscriptionDiyData?,
) {
    // With an allowance of 2, the text reads "...swaps (2 Product swap) you opted for."
    showSnackBar(
        "Uh-oh! You've exceeded the number of swaps (" +
            "${subscriptionDiyData?.allowedSwapProductCount} Product swap) you opted for."
    )
}
