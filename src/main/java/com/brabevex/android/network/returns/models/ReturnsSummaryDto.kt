/*
 * Gson maps the JSON body of a returns summary onto these classes: price summary tables,
 * selectable dates, messages, a warning dialog, a final amount and products with settlement
 * details. Each property reads the key named in its @SerializedName, is nullable and defaults to
 * null, so a key missing from the payload leaves that property null. Readers must therefore handle
 * null at every level. Most parts are @Parcelize Parcelable types that hold only other Parcelable
 * parts, strings, numbers and lists, so they can travel in a Bundle or Intent; the response and
 * the date entries cannot.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable
import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The outer class declares nothing but its companion, so the nested types are reached through
 * ReturnsSummaryDto.Companion, not through an instance.
 */
class ReturnsSummaryDto {

    // The response model and its parts are nested in the companion; the response itself is Companion.ReturnsSummaryDto.
    companion object {

        /**
         * The lists may be null and may also hold null entries, so iterating them needs a null
         * check on the list and filterNotNull or similar on its items.
         */
        data class ReturnsSummaryDto(
            @SerializedName("summary")
            val summary: Summary? = null,
            @SerializedName("availableDates")
            val availableDates: List<AvailableDatesItem?>? = null,
            @SerializedName("overheadMessage")
            val overheadMessage: OverheadMessage? = null,
            @SerializedName("warningDialog")
            val warningDialog: WarningDialog? = null,
            @SerializedName("disclaimerMessage")
            val disclaimerMessage: String? = null,
            @SerializedName("finalAmount")
            val finalAmount: AmountDto? = null,
            @SerializedName("userSelectionDetails")
            val userSelectionDetails: UserSelection? = null,
            @SerializedName("products")
            val products: List<ProductsItem?>? = null
        )

        /**
         * It has the same keys and shape as LineItemsItemItem but is a separate type, so one
         * cannot be passed where the other is expected without copying fields.
         */
        @Parcelize
        data class TotalsItemItem(
            @SerializedName("lineItemType")
            val lineItemType: String? = null,
            @SerializedName("chargeType")
            val chargeType: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("chargeAmount")
            val chargeAmount: ChargeAmount? = null,
            @SerializedName("originalChargeAmount")
            val originalChargeAmount: OriginalChargeAmount? = null,
            @SerializedName("type")
            val type: String? = null
        ) : Parcelable

        @Parcelize
        data class LineItemsItemItem(
            @SerializedName("lineItemType")
            val lineItemType: String? = null,
            @SerializedName("chargeType")
            val chargeType: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("chargeAmount")
            val chargeAmount: ChargeAmount? = null,
            @SerializedName("originalChargeAmount")
            val originalChargeAmount: OriginalChargeAmount? = null,
            @SerializedName("type")
            val type: String? = null
        ) : Parcelable

        @Parcelize
        data class Overview(
            @SerializedName("chargeType")
            val chargeType: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("chargeAmount")
            val chargeAmount: ChargeAmount? = null,
            @SerializedName("originalChargeAmount")
            val originalChargeAmount: OriginalChargeAmount? = null,
            @SerializedName("type")
            val type: String? = null
        ) : Parcelable

        /**
         * Both tables are lists of groups, and each group is a list of rows; for example lineItems
         * [[a, b], [c]] gives two groups, and the outer list, any inner list or any row can be
         * null.
         */
        @Parcelize
        data class Summary(
            @SerializedName("lineItems")
            val lineItems: List<List<LineItemsItemItem?>?>? = null,
            @SerializedName("totals")
            val totals: List<List<TotalsItemItem?>?>? = null
        ) : Parcelable

        /**
         * This type is not Parcelable, so it cannot go into a Bundle as it is; selected is a
         * nullable Boolean, so test it with == true.
         */
        data class AvailableDatesItem(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("day")
            val day: String? = null,
            @SerializedName("value")
            val value: String? = null,
            @SerializedName("selected")
            val selected: Boolean? = null
        )

        /**
         * displayValue is shown as sent, while value holds the amount as a Float, so arithmetic on
         * value can carry float rounding that displayValue does not.
         */
        @Parcelize
        data class OriginalChargeAmount(
            @SerializedName("displayValue")
            val displayValue: String? = null,
            @SerializedName("value")
            val value: Float? = null
        ) : Parcelable

        /**
         * Unlike the amount types, value here is a String, not a number.
         */
        @Parcelize
        data class ChargeThroughDate(
        @SerializedName("displayValue")
        val displayValue: String? = null,
        @SerializedName("value")
        val value: String? = null
        ) : Parcelable

        @Parcelize
        data class Content(
            @SerializedName("heading")
            val heading: String? = null,
            @SerializedName("imageUrl")
            val imageUrl: String? = null,
            @SerializedName("paragraph")
            val paragraph: List<Paragraph?>? = null,
        ) : Parcelable

        @Parcelize
        data class DescriptionContent(
            @SerializedName("content")
            val content: Content? = null,
            @SerializedName("highlight")
            val highlight: String? = null
        ) : Parcelable

        data class FinalAmount(
            val displayValue: String? = null,
            val value: Float? = null
        )

        @Parcelize
        data class ChargeAmount(
            @SerializedName("displayValue")
            val displayValue: String? = null,
            @SerializedName("value")
            val value: Float? = null
        ) : Parcelable

        @Parcelize
        data class UserSelection(
            @SerializedName("enrichments")
            val enrichments: List<String>? = null,
            @SerializedName("products")
            val products: List<ProductsItem?>? = null,
            @SerializedName("addressId")
            val addressId: Int? = null
        ) : Parcelable

        /**
         * It reuses Summary for a product's own tables and adds a single Overview row with a text
         * description.
         */
        @Parcelize
        data class SettlementDetails(
            @SerializedName("summary")
            val summary: Summary? = null,
            @SerializedName("overview")
            val overview: Overview? = null,
            @SerializedName("overviewDescription")
            val overviewDescription: String? = null,
        ) : Parcelable

        @Parcelize
        data class OverheadMessage(
            @SerializedName("imageUrl")
            val imageUrl: String? = null,
            @SerializedName("message")
            val message: String? = null
        ) : Parcelable

        /**
         * id is an Int, but WarningDialog.eligibleProductIds holds Long values, so an eligibility
         * check needs id.toLong() before comparing; for example 42 becomes 42L.
         */
        @Parcelize
        data class ProductsItem(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("chargeThroughDate")
            val chargeThroughDate: ChargeThroughDate? = null,
            @SerializedName("descriptionContent")
            val descriptionContent: DescriptionContent? = null,
            @SerializedName("eventTags")
            val eventTags: List<String>? = null,
            @SerializedName("settlementDetails")
            val settlementDetails: SettlementDetails? = null,
            @SerializedName("imageURL")
            val imageURL: String? = null,
            @SerializedName("name")
            val name: String? = null
        ) : Parcelable

        /**
         * If show is absent from the JSON it stays null, which is neither true nor false.
         */
        @Parcelize
        data class WarningDialog(
            @SerializedName("content")
            val content: Content? = null,
            @SerializedName("eligibleProductIds")
            val eligibleProductIds: List<Long?>? = null,
            @SerializedName("show")
            val show: Boolean? = null
        ) : Parcelable

        /**
         * Content.paragraph holds these entries in order, and each has an optional description,
         * image and subtext.
         */
        @Parcelize
        data class Paragraph(
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("imageUrl")
            val imageUrl: String? = null,
            @SerializedName("subtext")
            val subtext: String? = null
        ) : Parcelable

    }

}
