/*
 * Converts the network returns-summary DTO tree into the app's ReturnsSummaryData model, one
 * extension function per nested type, starting from toReturnsSummaryData and descending into
 * summary, dates, warning dialog, user selection and products. Missing strings become "", missing
 * flags false, missing numbers 0 or 0.0f, and most missing lists become empty lists with null
 * entries dropped. Some nested objects such as summary, finalAmount and settlementDetails stay
 * null when absent, so consumers must still null-check them. finalAmount goes through toAmount
 * from the cart mappers.
 */
package com.brabevex.android.returns.mappers

import com.brabevex.android.cart.mapper.toAmount
import com.brabevex.android.network.returns.models.ReturnsSummaryDto
import com.brabevex.android.returns.models.ReturnsSummaryData

fun ReturnsSummaryDto.Companion.ReturnsSummaryDto.toReturnsSummaryData(): ReturnsSummaryData.Companion.ReturnsSummaryData {
    return ReturnsSummaryData.Companion.ReturnsSummaryData(
        summary = summary?.toSummary(),
        availableDates = availableDates?.mapNotNull {
            // Null entries in availableDates are dropped, and an absent list becomes an empty list
            // rather than null.
            it?.toAvailableDateItem()
        } ?: emptyList(),
        overheadMessage = overheadMessage?.toOverheadMessage(),
        warningDialog = warningDialog?.toWarningDialog(),
        disclaimerMessage = disclaimerMessage ?: "",
        finalAmount = finalAmount?.toAmount(),
        userSelection = userSelectionDetails?.toUserSelection(),
        products = products?.mapNotNull { it?.toProductItem() } ?: emptyList()
    )
}

/**
 * Null enrichments and null products are dropped, while addressId is passed through unchanged,
 * including null.
 */
fun ReturnsSummaryDto.Companion.UserSelection.toUserSelection(): ReturnsSummaryData.Companion.UserSelection {
    return ReturnsSummaryData.Companion.UserSelection(
        enrichments = enrichments?.filterNotNull() ?: emptyList(),
        products = products?.mapNotNull { it?.toProductItem() } ?: emptyList(),
        addressId = addressId
    )
}

fun ReturnsSummaryDto.Companion.OverheadMessage.toOverheadMessage(): ReturnsSummaryData.Companion.OverheadMessage {
    return ReturnsSummaryData.Companion.OverheadMessage(
        imageUrl = imageUrl ?: "",
        message = message ?: ""
    )
}

/**
 * Unlike most lists here, eligibleProductIds stays null when absent and is only cleaned of null
 * entries when present; show defaults to false.
 */
fun ReturnsSummaryDto.Companion.WarningDialog.toWarningDialog(): ReturnsSummaryData.Companion.WarningDialog {
    return ReturnsSummaryData.Companion.WarningDialog(
        content = content?.toContent(),
        eligibleProductIds = eligibleProductIds?.filterNotNull(),
        show = show ?: false
    )
}

/**
 * The receiver is nullable, so a null DTO still yields an object with null content and an empty
 * highlight; the products mapper only calls this on a non-null value.
 */
private fun ReturnsSummaryDto.Companion.DescriptionContent?.toDescriptionContent(): ReturnsSummaryData.Companion.DescriptionContent {
    return ReturnsSummaryData.Companion.DescriptionContent(
        content = this?.content?.toContent(),
        highlight = this?.highlight ?: ""
    )
}

/**
 * paragraph stays null when the DTO has none, but null paragraphs inside a present list are
 * dropped because the safe call yields null for them.
 */
private fun ReturnsSummaryDto.Companion.Content?.toContent(): ReturnsSummaryData.Companion.Content {
    return ReturnsSummaryData.Companion.Content(
        heading = this?.heading ?: "",
        imageUrl = this?.imageUrl ?: "",
        paragraph = this?.paragraph?.mapNotNull { it?.toParagraph() }
    )
}

private fun ReturnsSummaryDto.Companion.Paragraph?.toParagraph(): ReturnsSummaryData.Companion.Paragraph {
    return ReturnsSummaryData.Companion.Paragraph(
        description = this?.description ?: "",
        imageUrl = this?.imageUrl ?: "",
        subtext = this?.subtext ?: ""
    )
}

/**
 * A missing id becomes 0, so callers cannot tell an absent id from a real 0.
 */
private fun ReturnsSummaryDto.Companion.ProductsItem.toProductItem(): ReturnsSummaryData.Companion.ProductsItem {
    return ReturnsSummaryData.Companion.ProductsItem(
        id = id ?: 0,
        type = type ?: "",
        chargeThroughDate = chargeThroughDate?.toChargeThroughDate(),
        descriptionContent = descriptionContent?.toDescriptionContent(),
        eventTags = eventTags?.filterNotNull(),
        settlementDetails = settlementDetails?.toSettlementDetails(),
        imageURL = imageURL ?: "",
        name = name ?: ""
    )
}

private fun ReturnsSummaryDto.Companion.SettlementDetails.toSettlementDetails(): ReturnsSummaryData.Companion.SettlementDetails {
    return ReturnsSummaryData.Companion.SettlementDetails(
        summary = summary?.toSummary(),
        overview = overview?.toOverview(),
        overviewDescription = overviewDescription ?: ""
    )
}

private fun ReturnsSummaryDto.Companion.Overview.toOverview(): ReturnsSummaryData.Companion.Overview {
    return ReturnsSummaryData.Companion.Overview(
        chargeType = chargeType ?: "",
        description = description ?: "",
        chargeAmount = chargeAmount?.toChargeAmount(),
        originalChargeAmount = originalChargeAmount?.toOriginalChargeAmount(),
        type = type ?: ""
    )
}

private fun ReturnsSummaryDto.Companion.ChargeThroughDate.toChargeThroughDate(): ReturnsSummaryData.Companion.ChargeThroughDate {
    return ReturnsSummaryData.Companion.ChargeThroughDate(
        displayValue = this.displayValue ?: "",
        value = this.value ?: ""
    )
}

private fun ReturnsSummaryDto.Companion.AvailableDatesItem.toAvailableDateItem(): ReturnsSummaryData.Companion.AvailableDatesItem {
    return ReturnsSummaryData.Companion.AvailableDatesItem(
        date = date ?: "",
        day = day ?: "",
        value = value ?: "",
        selected = selected ?: false
    )
}

/**
 * Returns null only when the summary itself is absent. For the nested lists, a null inner group
 * becomes an empty group instead of being dropped, which keeps group positions. For example,
 * lineItems [[a, null], null] maps to [[A], []]. Null items inside a group are removed.
 */
private fun ReturnsSummaryDto.Companion.Summary?.toSummary(): ReturnsSummaryData.Companion.Summary? {
    return this?.let {
        ReturnsSummaryData.Companion.Summary(
            lineItems = lineItems?.map { item ->
                item?.mapNotNull { list ->
                    list?.toLineItem()
                } ?: emptyList()
            } ?: emptyList(),
            totals = totals?.map { total ->
                (total?.mapNotNull { list ->
                    list?.toTotalItem()
                } ?: emptyList())
            } ?: emptyList(),
        )
    }
}

/**
 * Totals and line items share the same field layout and defaults but map to separate model types.
 */
private fun ReturnsSummaryDto.Companion.TotalsItemItem.toTotalItem(): ReturnsSummaryData.Companion.TotalsItemItem {
    return ReturnsSummaryData.Companion.TotalsItemItem(
        lineItemType = this.lineItemType ?: "",
        chargeType = this.chargeType ?: "",
        description = this.description ?: "",
        chargeAmount = this.chargeAmount?.toChargeAmount(),
        originalChargeAmount = this.originalChargeAmount?.toOriginalChargeAmount(),
        type = this.type ?: ""
    )
}

private fun ReturnsSummaryDto.Companion.LineItemsItemItem.toLineItem(): ReturnsSummaryData.Companion.LineItemsItemItem {
    return ReturnsSummaryData.Companion.LineItemsItemItem(
        lineItemType = this.lineItemType ?: "",
        chargeType = this.chargeType ?: "",
        description = this.description ?: "",
        chargeAmount = this.chargeAmount?.toChargeAmount(),
        originalChargeAmount = this.originalChargeAmount?.toOriginalChargeAmount(),
        type = this.type ?: ""
    )
}

/**
 * A missing value becomes 0.0f and a missing displayValue "", so {displayValue: null, value: null}
 * maps to ("", 0.0f).
 */
private fun ReturnsSummaryDto.Companion.OriginalChargeAmount.toOriginalChargeAmount(): ReturnsSummaryData.Companion.OriginalChargeAmount {
    return ReturnsSummaryData.Companion.OriginalChargeAmount(
        displayValue = displayValue ?: "",
        value = value ?: 0.0f
    )
}

/**
 * Uses the same defaults as toOriginalChargeAmount, so a zero charge and an absent charge look the
 * same after mapping.
 */
private fun ReturnsSummaryDto.Companion.ChargeAmount.toChargeAmount(): ReturnsSummaryData.Companion.ChargeAmount {
    return ReturnsSummaryData.Companion.ChargeAmount(
        displayValue = displayValue ?: "",
        value = value ?: 0.0f
    )
}
