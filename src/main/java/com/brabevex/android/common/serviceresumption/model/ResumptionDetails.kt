package com.brabevex.android.common.serviceresumption.model

/** A checked pincode's zone: "green" when served, "red" with the server's message when not. */
data class ResumptionDetails(
    val pinCode: Int,
    val color: String,
    val message: String?
) {
    val zoneColor: String get() = color
    val note: String? get() = message
    val pinInfo: PinInfo get() = PinInfo(pinCode)
}
