/*
 * Converts an applied coupon between network and domain form, filling gaps with defaults so that
 * neither side gets a null id or code.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.AppliedCoupon
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.AppliedCouponDto

object AppliedCouponMapper : DomainMapper<AppliedCouponDto, AppliedCoupon> {
    override fun toDomainModel(model: AppliedCouponDto): AppliedCoupon {
        // A missing id becomes -1 and a missing code becomes an empty string, and fromDomainModel
        // applies the same defaults.
        return AppliedCoupon(
            id = model.id?: -1,
            code = model.code?: ""
        )
    }

    override fun fromDomainModel(domainModel: AppliedCoupon): AppliedCouponDto {
        return AppliedCouponDto(
            id = domainModel.id?: -1,
            code = domainModel.code?: ""
        )
    }
}
