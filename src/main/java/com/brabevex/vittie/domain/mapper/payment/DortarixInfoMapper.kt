/*
 * Converts client token data between its network form and its domain form field for field, with no
 * defaults or checks; only the names change, as clientAuthToken and clientAuthTokenExpiry on the
 * network side become authToken and authTokenExpiry in the domain model.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.DortarixInfo
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DortarixInfoDto

object DortarixInfoMapper : DomainMapper<DortarixInfoDto, DortarixInfo> {
    override fun toDomainModel(model: DortarixInfoDto): DortarixInfo {
        return DortarixInfo(
            authTokenExpiry = model.clientAuthTokenExpiry,
            authToken = model.clientAuthToken
        )
    }

    override fun fromDomainModel(domainModel: DortarixInfo): DortarixInfoDto {
        return DortarixInfoDto(
            clientAuthTokenExpiry = domainModel.authTokenExpiry,
            clientAuthToken = domainModel.authToken
        )
    }
}
