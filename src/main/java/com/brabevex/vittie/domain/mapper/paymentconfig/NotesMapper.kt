package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Notes
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.NotesDto

object NotesMapper: DomainMapper<NotesDto, Notes> {

    override fun fromDomainModel(domainModel: Notes): NotesDto {
        return NotesDto(
            panemIdentifier = domainModel.panemIdentifier
        )
    }

    /**
     * A missing identifier becomes "", which later cannot be told apart from an empty value.
     */
    override fun toDomainModel(model: NotesDto): Notes {
        return Notes(
            panemIdentifier = model.panemIdentifier ?: ""
        )
    }

}
