/*
 * Describes the home-meta JSON payload as data classes that Gson fills in. ZenithMeta holds
 * optional configurations, a user and a userState string. The configurations nest A/B flags,
 * cities and keyed plan lists, and the user nests its unlmtd state. Every property is nullable
 * with a null default, so Kotlin emits a no-argument constructor and any key missing from the JSON
 * stays null instead of failing the parse. Only the @SerializedName strings tie fields to JSON
 * keys, so those strings, not the property names, must match the server.
 */
package com.brabevex.android.zenith.network.home

import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.network.login.model.SessionTokenDto
import com.google.gson.annotations.SerializedName

/**
 * A response lacking any of these three keys still parses, so callers must null-check each branch
 * before reading deeper.
 */
data class ZenithMeta(
    @SerializedName("configurations")
    val configurations: Configurations? = null,
    @SerializedName("user") val user: ZenithUserDto?= null,
    @SerializedName("userState")
    val userState: String? = null
) {
    /**
     * subscriptionPlans is read from a JSON object whose values are arrays of plans, and Gson
     * keeps whatever key strings arrive, so lookups must use the server's exact keys.
     */
    data class Configurations(
        @SerializedName("abconfig")
        val abconfig: AbConfigDto? = null,
        @SerializedName("cities")
        val cities: List<City>? = null,
        @SerializedName("planUpgradeCartLimit")
        val planUpgradeCartLimit: Int? = null,
        @SerializedName("subscriptionPlans")
        val subscriptionPlans: Map<String, List<Plans>>? = null
    ) {
        /**
         * Each flag is kept as the raw string the server sent, not as a Boolean, so callers
         * compare text values themselves.
         */
        data class AbConfigDto(
            @SerializedName("curated_list")
            val curatedList: String? = null,
            @SerializedName("ghost_cart_ios")
            val ghostCartIos: String? = null,
            @SerializedName("new_home_page")
            val newHomePage: String? = null,
            @SerializedName("payment_sdk_enabled_ios")
            val paymentSdkEnabledIos: String? = null,
            @SerializedName("plan_order")
            val planOrder: String? = null,
            @SerializedName("show_flexi_benefit_pass")
            val showFlexiBenefitPass: String? = null
        )

        data class City(
            @SerializedName("defaultPincode")
            val defaultPincode: Int? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("name")
            val name: String? = null
        )

        /**
         * The price fields reuse AmountDto from the cart package, so a change to that class also
         * changes how these plans parse.
         */
        data class Plans(
            @SerializedName("actualPrice")
            val actualPrice: AmountDto? = null,
            @SerializedName("cityId")
            val cityId: Int? = null,
            @SerializedName("cityPlanId")
            val cityPlanId: Int? = null,
            @SerializedName("deliveryStartDate")
            val deliveryStartDate: AmountStringDto? = null,
            @SerializedName("isPCLAllowed")
            val isPCLAllowed: Boolean? = null,
            @SerializedName("label")
            val label: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("planId")
            val planId: Int? = null,
            @SerializedName("salePrice")
            val salePrice: AmountDto? = null,
            @SerializedName("totalCap")
            val totalCap: Int? = null,
            @SerializedName("waitlistTokenAmount")
            val waitlistTokenAmount: AmountDto? = null
        )
    }
    /**
     * These keys are snake_case while UnlmtdStateDto uses camelCase, and each field's own
     * annotation decides which. lastSelectedPaymentPlanId is typed Any?, so Gson picks its type
     * from the JSON: a number such as 12 arrives as the Double 12.0, and a string stays a String.
     */
    data class ZenithUserDto(
        @SerializedName("contact_no")
        val contactNo: String? = null,
        @SerializedName("email_id")
        val emailId: String? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("has_active_unlmtd_subscription")
        val hasActiveUnlmtdSubscription: Boolean? = null,
        @SerializedName("has_completed_unlmtd_onboarding")
        val hasCompletedUnlmtdOnboarding: Boolean? = null,
        @SerializedName("has_unlmtd_subscription")
        val hasUnlmtdSubscription: Boolean? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("city_id")
        val cityId: Int? = null,
        @SerializedName("identifier")
        val identifier: String? = null,
        @SerializedName("last_selected_payment_plan_id")
        val lastSelectedPaymentPlanId: Any? = null,
        @SerializedName("session_token")
        val sessionToken: SessionTokenDto? = null,
        @SerializedName("unlmtd")
        val unlmtd: UnlmtdStateDto? = null,
        @SerializedName("user_type")
        val userType: String? = null
    ) {
        /**
         * Parsed from the user's unlmtd key. Its lastSelectedCityId and pincode are fields
         * separate from the user's own city_id, so a response can carry different values in each.
         */
        data class UnlmtdStateDto(
            @SerializedName("cartItemsCount")
            val cartItemsCount: Int? = null,
            @SerializedName("isPrecuratedListGenerated")
            val isPrecuratedListGenerated: Boolean? = null,
            @SerializedName("lastSelectedCityId")
            val lastSelectedCityId: Int? = null,
            @SerializedName("lastSelectedPlanId")
            val lastSelectedPlanId: Int? = null,
            @SerializedName("pincode")
            val pincode: Int? = null
        )
    }

}
