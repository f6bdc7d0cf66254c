/*
 * Lists the display states a subscription can be in, and each state picks a tag background color.
 */
package com.brabevex.android.subscriptions.model

enum class SubscriptionDisplayStates {
    ACTIVE,
    ACTIVATED,
    RETURNED,
    REPLACEMENT_IN_PROGRESS,
    RELOCATION_IN_PROGRESS,
    PICK_UP_IN_PROGRESS,
    PAYMENT_PENDING,
    RENEWAL_OVERDUE,
    RENEWED,
    TO_BE_FULFILLED,
    CREATED,
}
