package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Meta
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.MetaDto

object MetaMapper: DomainMapper<MetaDto, Meta> {

    override fun fromDomainModel(domainModel: Meta): MetaDto {
        return MetaDto(
            message = domainModel.message
        )
    }

    /**
     * A null message becomes "", so callers never see null, but "" stays "" going back.
     */
    override fun toDomainModel(model: MetaDto): Meta {
        return Meta(
            message = model.message ?: ""
        )
    }

}
