/*
 * Converts UI configuration between its network DTO and domain form, copying the label unchanged.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.UiConfig
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.UiConfigDto

object UiConfigMapper : DomainMapper<UiConfigDto, UiConfig> {
    override fun toDomainModel(model: UiConfigDto): UiConfig {
        // A null summary from the network becomes an empty list, so the domain side never holds
        // null there.
        return UiConfig(
            label = model.label,
            summary = model.summary ?: emptyList()
        )
    }

    override fun fromDomainModel(domainModel: UiConfig): UiConfigDto {
       return UiConfigDto(
           label = domainModel.label,
           summary = domainModel.summary,
       )
    }
}
