/*
 * Converts payment configuration between network and domain form by copying keyId, apiHost, apiKey
 * and merchantId.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Config
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.ConfigDto

object ConfigMapper : DomainMapper<ConfigDto, Config> {
    override fun toDomainModel(model: ConfigDto): Config {
        return Config(
            keyId = model.keyId?: "",
            apiHost = model.apiHost,
            apiKey = model.apiKey,
            merchantId = model.merchantId
        )
    }

    override fun fromDomainModel(domainModel: Config): ConfigDto {
        return ConfigDto(
            keyId = domainModel.keyId,
            apiHost = domainModel.apiHost,
            apiKey = domainModel.apiKey,
            merchantId = domainModel.merchantId
        )
    }
}
