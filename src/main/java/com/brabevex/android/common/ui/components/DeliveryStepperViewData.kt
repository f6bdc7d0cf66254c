/*
 * Holds a delivery stepper's title and its ordered list of step texts.
 */
package com.brabevex.android.common.ui.components

/**
 * The title falls back to its default when omitted, but steps must always be passed.
 */
data class DeliveryStepperViewData (
    val title: String = "Seamless Delivery Guaranteed!",
    val steps: List<String>
)
