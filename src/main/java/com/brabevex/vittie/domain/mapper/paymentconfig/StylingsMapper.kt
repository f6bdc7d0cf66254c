/*
 * Converts styling between network and domain forms by copying its five fields directly in both
 * directions.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Stylings
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.StylingsDto

object StylingsMapper : DomainMapper<StylingsDto, Stylings> {
    /**
     * No value is converted or defaulted: color, backgroundColor, striked, fontSize and fontWeight
     * are each passed on as received, and fromDomainModel does the reverse.
     */
    override fun toDomainModel(model: StylingsDto): Stylings = Stylings(
        color = model.color,
        backgroundColor = model.backgroundColor,
        striked = model.striked,
        fontSize = model.fontSize,
        fontWeight = model.fontWeight,
    )

    override fun fromDomainModel(domainModel: Stylings): StylingsDto = StylingsDto(
        color = domainModel.color,
        backgroundColor = domainModel.backgroundColor,
        striked = domainModel.striked,
        fontSize = domainModel.fontSize,
        fontWeight = domainModel.fontWeight,
    )
}
