/*
 * Holds the data for a returns summary as plain serializable records, with no logic beyond the
 * members that Kotlin generates for data classes. The nested ReturnsSummaryData is the root
 * record: selectable dates, optional messages and dialogs, a final Amount, the user's selection
 * and the products. Each product can carry SettlementDetails, which reuses Summary and Overview,
 * so totals can appear at two levels. Java serialization of this tree fails at runtime unless
 * every property type, Amount included, is Serializable.
 */
package com.brabevex.android.returns.models

import com.brabevex.android.widget.Amount
import java.io.Serializable

/**
 * The outer class has no members of its own, so the nested types are reached through the
 * companion, for example ReturnsSummaryData.Companion.Summary.
 */
class ReturnsSummaryData {
    companion object {
        data class ReturnsSummaryData(
            val summary: Summary?,
            val availableDates: List<AvailableDatesItem>,
            val overheadMessage: OverheadMessage? = null,
            val warningDialog: WarningDialog? = null,
            val disclaimerMessage: String? = null,
            val finalAmount: Amount?,
            val userSelection: UserSelection?,
            val products: List<ProductsItem>,
        ) : Serializable

        data class AvailableDatesItem(val date: String, val day: String, val value: String, val selected: Boolean) :
            Serializable

        /**
         * Both properties are lists of lists: the outer list holds groups and each inner list
         * holds the rows of one group, and nothing here checks that either is non-empty.
         */
        data class Summary(val lineItems: List<List<LineItemsItemItem>>, val totals: List<List<TotalsItemItem>>) :
            Serializable

        /**
         * The selection holds full ProductsItem values rather than ids, so it uses the same shape
         * as the root's product list.
         */
        data class UserSelection(val enrichments: List<String>, val products: List<ProductsItem>, val addressId: Int? = null) :
            Serializable

        data class WarningDialog(
            val content: Content? = null,
            val eligibleProductIds: List<Long>? = null,
            val show: Boolean? = null,
        ) : Serializable

        data class OverheadMessage(val imageUrl: String? = null, val message: String? = null) :
            Serializable

        data class DescriptionContent(
            val content: Content? = null,
            val highlight: String? = null,
        ) : Serializable

        data class ProductsItem(
            val id: Int,
            val type: String,
            val chargeThroughDate: ChargeThroughDate?,
            val descriptionContent: DescriptionContent? = null,
            val eventTags: List<String>? = null,
            val settlementDetails: SettlementDetails?,
            val imageURL: String,
            val name: String,
        ) : Serializable

        data class Content(
            val heading: String? = null,
            val imageUrl: String? = null,
            val paragraph: List<Paragraph>? = null,
        ) : Serializable

        data class Overview(
            val chargeType: String,
            val description: String,
            val chargeAmount: ChargeAmount?,
            val originalChargeAmount: OriginalChargeAmount?,
            val type: String,
        ) : Serializable

        data class TotalsItemItem(
            val lineItemType: String,
            val chargeType: String,
            val description: String,
            val chargeAmount: ChargeAmount?,
            val originalChargeAmount: OriginalChargeAmount?,
            val type: String,
        ) : Serializable

        /**
         * This has the same fields as TotalsItemItem but is a separate type, so the two cannot be
         * used in place of each other.
         */
        data class LineItemsItemItem(
            val lineItemType: String,
            val chargeType: String,
            val description: String,
            val chargeAmount: ChargeAmount?,
            val originalChargeAmount: OriginalChargeAmount?,
            val type: String,
        ) : Serializable

        /**
         * Nothing derives displayValue from value or the reverse, so the two can disagree.
         */
        data class ChargeAmount(val displayValue: String, val value: Float) : Serializable

        data class OriginalChargeAmount(val displayValue: String, val value: Float) : Serializable

        data class ChargeThroughDate(val displayValue: String, val value: String) : Serializable

        /**
         * Reusing Summary lets a single product carry its own grouped line items and totals.
         */
        data class SettlementDetails(val summary: Summary?, val overview: Overview?, val overviewDescription: String) :
            Serializable

        data class Paragraph(
            val description: String? = null,
            val imageUrl: String? = null,
            val subtext: String? = null,
        ) : Serializable
    }
}
