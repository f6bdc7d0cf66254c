/*
 * Gson maps one catalogue city plan onto this class, decoding the nested FupPolicy, Plan and
 * Pricing objects beside plain ids like planId and fupPolicyId; nothing here checks that the two
 * match.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-argument constructor that Gson can use,
 * and keys missing from the JSON stay null. The tax fields stay unparsed strings, and the JSON key
 * public lands in jsonMemberPublic.
 */
data class CityPlan(
    @SerializedName("waitlistRequired")
    val waitlistRequired: Boolean? = null,
    @SerializedName("sGst")
    val sGst: String? = null,
    @SerializedName("hsnCode")
    val hsnCode: String? = null,
    @SerializedName("fupPolicy")
    val fupPolicy: FupPolicy? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("cityId")
    val cityId: Int? = null,
    @SerializedName("cGst")
    val cGst: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("iGst")
    val iGst: String? = null,
    @SerializedName("public")
    val jsonMemberPublic: Boolean? = null,
    @SerializedName("cityPlanPriceCodeId")
    val cityPlanPriceCodeId: Int? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("planId")
    val planId: Int? = null,
    @SerializedName("fupPolicyId")
    val fupPolicyId: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("tenureInMonths")
    val tenureInMonths: Int? = null,
    @SerializedName("popular")
    val popular: Boolean? = null,
    @SerializedName("plan")
    val plan: Plan? = null,
    @SerializedName("pricing")
    val pricing: Pricing? = null
)
