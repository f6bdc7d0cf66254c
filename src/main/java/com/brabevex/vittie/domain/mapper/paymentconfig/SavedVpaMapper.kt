/*
 * Converts a saved VPA entry between network and domain forms. It copies iconUrl, userName and vpa
 * directly and hands downTime to SavedVpaDownTimeMapper.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.SavedVpa
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.SavedVpaDto

object SavedVpaMapper : DomainMapper<SavedVpaDto, SavedVpa> {
    /**
     * A missing downTime stays null, and only a present one is mapped, both here and in
     * fromDomainModel.
     */
    override fun toDomainModel(model: SavedVpaDto): SavedVpa = SavedVpa(
        iconUrl = model.iconUrl,
        userName = model.userName,
        vpa = model.vpa,
        downTime = model.downTime?.let { SavedVpaDownTimeMapper.toDomainModel(it) },
    )

    override fun fromDomainModel(domainModel: SavedVpa): SavedVpaDto = SavedVpaDto(
        iconUrl = domainModel.iconUrl,
        userName = domainModel.userName,
        vpa = domainModel.vpa,
        downTime = domainModel.downTime?.let { SavedVpaDownTimeMapper.fromDomainModel(it) },
    )
}
