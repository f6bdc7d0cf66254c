/*
 * Extension functions that turn network user DTOs into ZenithUser and UnlmtdState. toZenithUser
 * converts the nested unlmtd state through toUnlmtdState, passing refreshPlan down, and takes
 * state from the caller.
 */
@file:JvmName("ZenStateKt")

package com.brabevex.zenith

import com.brabevex.android.common.model.toSessionToken
import com.brabevex.android.zenith.network.home.ZenithMeta

/**
 * With refreshPlan true the last selected plan id becomes null, and the other fields are copied.
 */
fun ZenithMeta.ZenithUserDto.UnlmtdStateDto.toUnlmtdState(refreshPlan: Boolean = false) = UnlmtdState(
    cartItemsCount,
    isPrecuratedListGenerated,
    lastSelectedCityId,
    if (refreshPlan) null else lastSelectedPlanId,
    pincode
)

/**
 * Arguments are positional and must follow ZenithUser's parameter order; a null session token or
 * unlmtd stays null.
 */
fun ZenithMeta.ZenithUserDto.toZenithUser(state: String?, refreshPlan: Boolean = false) = ZenithUser(
    contactNo,
    emailId,
    firstName,
    hasActiveUnlmtdSubscription,
    hasCompletedUnlmtdOnboarding,
    hasUnlmtdSubscription,
    id,
    cityId,
    identifier,
    lastSelectedPaymentPlanId,
    sessionToken?.toSessionToken(),
    unlmtd?.toUnlmtdState(refreshPlan),
    userType,
    state
)
