package com.brabevex.vittie.ui.model

import android.os.Build
import com.brabevex.vittie.PaymentModule

/**
 * Metadata about the payment, the device and the SDK build.
 */
data class NotesMeta(
    val paymentId: String? = PaymentModule.gePaymentId(),
    val brand: String = Build.BRAND,
    val model: String = Build.MODEL,
    val sdk: Int = Build.VERSION.SDK_INT,
    val moriarty: String,
    val vittieVersion: String,
    val isDebug: Boolean = false
)
