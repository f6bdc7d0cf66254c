package com.brabevex.android.common.serviceresumption.model

/**
 * What the subscription screens show for the user's zone: its colour, and the warning to give
 * before a pause, swap or termination (null: none).
 */
data class ResumptionInfo(
    val zoneColor: String?,
    val pauseMessage: String?,
    val swapMessage: String?,
    val terminationMessage: String?,
    val zoneName: String? = null,
    val pinCodeInfo: PinCodeInfo? = null
) {
    /** The pincode the answer was given for (the pincode cards show it). */
    val pinCode: String? get() = pinCodeInfo?.pinCode
}
