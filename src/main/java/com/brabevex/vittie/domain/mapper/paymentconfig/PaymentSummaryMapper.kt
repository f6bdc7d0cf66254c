/*
 * Converts a payment summary between network and domain forms. The line item, totals and summary
 * totals lists go through LineItemsMapper, and event attributes go through EventAttributeMapper.
 * Title, footer texts and the view-more flag are copied unchanged.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.mapper.EventAttributeMapper
import com.brabevex.vittie.domain.model.paymentconfig.PaymentSummary
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PaymentSummaryDto

object PaymentSummaryMapper : DomainMapper<PaymentSummaryDto, PaymentSummary> {
    /**
     * Null entries in the three line item lists are kept as nulls. Every eventsAttributes entry
     * must be non-null, because the !! throws a NullPointerException on a null one.
     */
    override fun toDomainModel(model: PaymentSummaryDto): PaymentSummary = PaymentSummary(
        lineItems = model.lineItems?.map { it?.let { dto -> LineItemsMapper.toDomainModel(dto) } },
        footerTexts = model.footerTexts,
        isViewMoreVisible = model.isViewMoreVisible,
        totals = model.totals?.map { it?.let { dto -> LineItemsMapper.toDomainModel(dto) } },
        summaryTotals = model.summaryTotals?.map { it?.let { dto -> LineItemsMapper.toDomainModel(dto) } },
        title = model.title,
        eventAttributes = model.eventsAttributes?.map { EventAttributeMapper.toDomainModel(it!!) },
    )

    /**
     * Maps the domain eventAttributes back to the transfer field spelled eventsAttributes.
     */
    override fun fromDomainModel(domainModel: PaymentSummary): PaymentSummaryDto = PaymentSummaryDto(
        lineItems = domainModel.lineItems?.map { it?.let { item -> LineItemsMapper.fromDomainModel(item) } },
        footerTexts = domainModel.footerTexts,
        isViewMoreVisible = domainModel.isViewMoreVisible,
        totals = domainModel.totals?.map { it?.let { item -> LineItemsMapper.fromDomainModel(item) } },
        summaryTotals = domainModel.summaryTotals?.map { it?.let { item -> LineItemsMapper.fromDomainModel(item) } },
        title = domainModel.title,
        eventsAttributes = domainModel.eventAttributes?.map { EventAttributeMapper.fromDomainModel(it) },
    )
}
