/*
 * Converts a list of saved VPAs between network and domain forms, passing each element to
 * SavedVpaMapper.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.VpaItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.VpaItemDto

object VpasMapper : DomainMapper<VpaItemDto, VpaItem> {
    override fun toDomainModel(model: VpaItemDto): VpaItem {
        // A null list stays null, and null elements stay null in place, so size and order are
        // kept: [a, null] maps to [mapped a, null].
        return VpaItem(
            vpas = model.vpas?.map { VpaDto ->
                VpaDto?.let { SavedVpaMapper.toDomainModel(it) }
            }
        )
    }

    override fun fromDomainModel(domainModel: VpaItem): VpaItemDto {
        return VpaItemDto(
            vpas = domainModel.vpas?.map { domainVPa ->
                domainVPa?.let { SavedVpaMapper.fromDomainModel(it) }
            }
        )
    }
}
