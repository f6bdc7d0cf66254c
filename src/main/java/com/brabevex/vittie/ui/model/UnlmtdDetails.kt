/*
 * Holds a plan's price breakdown as BreakupDetails; the care and flexi pass amounts default to
 * -1.0 when they are not passed in.
 */
package com.brabevex.vittie.ui.model

data class UnlmtdDetails(
    val monthlyPrice: Double,
    val yearlyPrice: Double,
    val planName: String,
    val deliveryPriceFinal: Double,
    val isDeliveryFree: Boolean = false,
    val careMonthlyPrice: Double = -1.0,
    val careFinalPrice: Double = -1.0,
    val gstPercentage: Double,
    val gstFinal: Double,
    val flexiPassFinal: Double = -1.0,
    val paymentPriceFinal: Double
) : BreakupDetails
