/*
 * Converts wallet entries between the network DTO and the domain model, passing params to
 * ParamsMapper when present.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.mapper.payment.ParamsMapper
import com.brabevex.vittie.domain.model.paymentconfig.WalletItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.WalletsItemDto

object WalletItemMapper : DomainMapper<WalletsItemDto, WalletItem> {
    override fun toDomainModel(model: WalletsItemDto): WalletItem {
        // Every missing text field becomes an empty string, so the domain item holds no null text,
        // while params stays null when absent.
        return WalletItem(
            code = model.code ?: "",
            gatewayCode = model.gatewayCode ?: "",
            name = model.name ?: "",
            iconURL = model.iconURL ?: "",
            subText = model.subText ?:"",
            params = model.params?.let { ParamsMapper.toDomainModel(it) }
        )
    }

    override fun fromDomainModel(domainModel: WalletItem): WalletsItemDto {
        // Fields are copied as they are, so a field that arrived null goes back out as an empty
        // string.
        return WalletsItemDto(
            code = domainModel.code,
            gatewayCode = domainModel.gatewayCode,
            name = domainModel.name,
            iconURL = domainModel.iconURL,
            subText = domainModel.subText,
            params = domainModel.params?.let { ParamsMapper.fromDomainModel(it) }
        )
    }
}
