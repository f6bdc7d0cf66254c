/*
 * Converts UPI payment options between network and domain form. savedVPAs and collect are copied
 * unchanged, and params goes through ParamsMapper in the same direction when it is present. A null
 * params stays null rather than becoming empty.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.Upi
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.UpiDto

object UpiMapper : DomainMapper<UpiDto, Upi> {
    override fun toDomainModel(model: UpiDto): Upi {
        return Upi(
            savedVPAs = model.savedVPAs,
            params = model.params?.let { ParamsMapper.toDomainModel(it) },
            collect = model.collect
        )
    }

    override fun fromDomainModel(domainModel: Upi): UpiDto {
        return UpiDto(
            savedVPAs = domainModel.savedVPAs,
            params = domainModel.params?.let { ParamsMapper.fromDomainModel(it) },
            collect = domainModel.collect
        )
    }
}
