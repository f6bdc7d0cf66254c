package com.brabevex.android.common.serviceresumption.model.pincode

import com.brabevex.android.common.serviceresumption.model.ResumptionInfo

/** What the pincode card of the home and the cart shows: nothing (a served zone), or the zone of the pincode. */
sealed class PinCodeCard {
    object PinCodeNotRequired : PinCodeCard()
    data class PinCodeRequired(val zone: ResumptionInfo) : PinCodeCard()
}
