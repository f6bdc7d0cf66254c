package com.brabevex.android.common.serviceresumption.model.ui

/** The same card under the name the home's view model imports it by. */
typealias PinCodeCard = com.brabevex.android.common.serviceresumption.model.pincode.PinCodeCard
