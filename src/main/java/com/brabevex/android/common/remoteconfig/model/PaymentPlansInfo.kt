/*
 * Describes remote-config payment-plan texts, a reverse flag and two plans, each read by Gson from
 * the JSON key in its SerializedName.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
data class PaymentPlansInfo(
        @SerializedName("main_text")
        val mainText: String? = null,
        @SerializedName("sub_text")
        val subText: String? = null,
        @SerializedName("reverse")
        val reverse: Boolean? = null,
        @SerializedName("monthly_plan")
        val monthlyPlan: Plan? = null,
        @SerializedName("non_monthly_plan")
        val nonMonthlyPlan: Plan? = null,
)
