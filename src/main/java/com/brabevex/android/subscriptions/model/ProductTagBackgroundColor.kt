/*
 * Chooses a product tag background color for each subscription display state. RETURNED is gray,
 * PAYMENT_PENDING and RENEWAL_OVERDUE are red, and every other listed state is minty.
 */
package com.brabevex.android.subscriptions.model

import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.red1
import com.brabevex.android.common.ui.theme.white

/**
 * Every current enum constant has its own branch, so the white fallback applies only to constants
 * without one.
 */
fun SubscriptionDisplayStates.toProductTagBackgroundColor() = when (this) {
    SubscriptionDisplayStates.RETURNED -> gray3
    SubscriptionDisplayStates.PAYMENT_PENDING -> red1
    SubscriptionDisplayStates.RENEWAL_OVERDUE -> red1
    SubscriptionDisplayStates.ACTIVE -> minty2
    SubscriptionDisplayStates.RENEWED -> minty2
    SubscriptionDisplayStates.ACTIVATED -> minty2
    SubscriptionDisplayStates.REPLACEMENT_IN_PROGRESS -> minty2
    SubscriptionDisplayStates.RELOCATION_IN_PROGRESS -> minty2
    SubscriptionDisplayStates.PICK_UP_IN_PROGRESS -> minty2
    SubscriptionDisplayStates.TO_BE_FULFILLED -> minty2
    SubscriptionDisplayStates.CREATED -> minty2
    else -> white
}
