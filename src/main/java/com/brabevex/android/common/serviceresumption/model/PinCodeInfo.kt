package com.brabevex.android.common.serviceresumption.model

/**
 * The pincode a zone answer was given for, as the pincode card shows it.
 */
data class PinCodeInfo(
    val pinCode: String?
)
