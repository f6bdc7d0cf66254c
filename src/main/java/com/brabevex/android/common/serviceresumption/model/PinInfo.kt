package com.brabevex.android.common.serviceresumption.model

/** The pincode a check was made for, as UpdatePinDialog reports it after an update. */
data class PinInfo(val pinCode: Int)
