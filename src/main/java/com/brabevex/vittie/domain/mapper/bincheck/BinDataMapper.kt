package com.brabevex.vittie.domain.mapper.bincheck

import com.brabevex.vittie.domain.model.bincheck.BinData
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.BinDataDto
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.Status
import com.brabevex.vittie.network.model.WrapperCreator

object BinDataMapper : DomainMapper<BinDataDto, BinData> {

    override fun toDomainModel(model: BinDataDto): BinData = BinData(
        emi = model.emi ?: false,
        country = model.country ?: "",
        bankCode = model.bankCode ?: "",
        bank = model.bank ?: "",
        id = model.id,
        hasError = model.hasError ?: false,
        type = model.type ?: "",
        cardSubType = model.cardSubType ?: "",
        brand = model.brand ?: "",
        objectType = model.objectType ?: "",
        message = model.message ?: "",
        canSave = model.canSave ?: false
    )

    /**
     * Converts back with the same empty-string defaults for text fields, and message is included,
     * so a converted domain value keeps it.
     */
    override fun fromDomainModel(domainModel: BinData): BinDataDto = BinDataDto(
        emi = domainModel.emi,
        country = domainModel.country ?: "",
        bankCode = domainModel.bankCode ?: "",
        bank = domainModel.bank ?: "",
        id = domainModel.id,
        hasError = domainModel.hasError,
        type = domainModel.type ?: "",
        cardSubType = domainModel.cardSubType ?: "",
        brand = domainModel.brand ?: "",
        objectType = domainModel.objectType ?: "",
        message = domainModel.message ?: "",
        canSave = domainModel.canSave
    )

    /**
     * Both branches convert a present payload the same way, so an error response that still
     * carries BIN data reaches callers converted, and a null payload stays null. The when has no
     * else branch, so a Status value added later must get its own branch here.
     */
    inline fun toWrappedDomain(wrappedModel: DataWrapper<BinDataDto?>): DataWrapper<BinData?> {
        return when(wrappedModel.status) {
            Status.SUCCESS -> {
                WrapperCreator.success(
                    data = wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }

            Status.ERROR -> {
                WrapperCreator.error(
                    data = wrappedModel.data?.let { toDomainModel(it) },
                    message = wrappedModel.message,
                    statusCode = wrappedModel.statusCode
                )
            }
        }
    }

}
