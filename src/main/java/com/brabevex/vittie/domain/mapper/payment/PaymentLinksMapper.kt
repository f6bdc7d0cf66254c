/*
 * Converts a set of payment links between network and domain form. web, mobile and iframe keep
 * their names and are copied in both directions with no defaults or checks, so whatever the
 * network sends reaches the domain model unchanged.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.PaymentLinks
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PaymentLinksDto

object PaymentLinksMapper : DomainMapper<PaymentLinksDto, PaymentLinks> {
    override fun toDomainModel(model: PaymentLinksDto): PaymentLinks {
        return PaymentLinks(
            web = model.web,
            mobile = model.mobile,
            iframe = model.iframe
        )
    }

    override fun fromDomainModel(domainModel: PaymentLinks): PaymentLinksDto {
        return PaymentLinksDto(
            web = domainModel.web,
            mobile = domainModel.mobile,
            iframe = domainModel.iframe
        )
    }
}
