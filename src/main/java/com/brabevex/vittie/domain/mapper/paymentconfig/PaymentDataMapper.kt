/*
 * Converts the payment-options payload between its network form (PaymentDataDto) and its domain
 * form (PaymentData) in both directions, field by field. Each nested structure goes to its own
 * mapper, such as WalletItemMapper for both wallets and payLater or BankItemMapper for both bank
 * maps, while downTime and supportedCards pass through unchanged. Nulls are carried through rather
 * than replaced with defaults: a missing field stays null, and null entries inside lists and maps
 * stay null in place.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.mapper.payment.UpiMapper
import com.brabevex.vittie.domain.model.paymentconfig.PaymentData
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PaymentDataDto

object PaymentDataMapper : DomainMapper<PaymentDataDto, PaymentData> {
    /**
     * Lists keep their length and order because null elements map to null instead of being
     * dropped, so a wallets list [w1, null] becomes [W1, null].
     */
    override fun toDomainModel(model: PaymentDataDto): PaymentData {
        return PaymentData(
            wallets = model.wallets?.map { it?.let { WalletItemMapper.toDomainModel(it) } },
            upi = model.upi?.let { UpiMapper.toDomainModel(it) },
            emiOptions = model.emiOptions?.let { EmiOptionsMapper.toDomainModel(it) },
            bankMap =
            model.bankLists?.mapValues {
                (it.value?.let { BankItemMapper.toDomainModel(it) })
            },
            popularBankMap =
            model.popularBankList?.mapValues {
                (it.value?.let { BankItemMapper.toDomainModel(it) })
            },
            payLater = model.payLater?.map { it?.let { WalletItemMapper.toDomainModel(it) } },
            savedCards =
            model.savedCards?.map {
                it?.let { SavedCardsMapper.toDomainModel(it) }
            },
            savedVpas = model.savedVpas?.let { VpasMapper.toDomainModel(it) },
            ncemiMeta = model.ncemiMeta?.let { EmiMetaMapper.toDomainModel(it) },
            upiIntentData = model.upiIntentData?.let { UpiIntentMapper.toDomainModel(it) },
            downTime = model.downTime,
            supportedCards = model.supportedCards,
        )
    }

    override fun fromDomainModel(domainModel: PaymentData): PaymentDataDto {
        return PaymentDataDto(
            wallets = domainModel.wallets?.map { it?.let { WalletItemMapper.fromDomainModel(it) } },
            upi = domainModel.upi?.let { UpiMapper.fromDomainModel(it) },
            emiOptions = domainModel.emiOptions?.let { EmiOptionsMapper.fromDomainModel(it) },
            bankLists =
            domainModel.bankMap?.mapValues {
                // mapValues keeps every key, including ones whose bank entry is null, so the map
                // size does not change.
                it.value?.let { BankItemMapper.fromDomainModel(it) }
            },
            popularBankList =
            domainModel.popularBankMap?.mapValues {
                it.value?.let { BankItemMapper.fromDomainModel(it) }
            },
            payLater = domainModel.payLater?.map { it?.let { WalletItemMapper.fromDomainModel(it) } },
            savedCards =
            domainModel.savedCards?.map {
                it?.let { SavedCardsMapper.fromDomainModel(it) }
            },
            savedVpas = domainModel.savedVpas?.let { VpasMapper.fromDomainModel(it) },
            ncemiMeta = domainModel.ncemiMeta?.let { EmiMetaMapper.fromDomainModel(it) },
            upiIntentData = domainModel.upiIntentData?.let { UpiIntentMapper.fromDomainModel(it) },
            downTime = domainModel.downTime,
            supportedCards = domainModel.supportedCards,
        )
    }
}
