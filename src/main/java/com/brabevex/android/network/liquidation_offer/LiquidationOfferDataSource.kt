/*
 * Fetches the liquidation offer widget for a discount id by running the service call inside the
 * inherited execute helper, which returns the result as a DataWrapper.
 */
package com.brabevex.android.network.liquidation_offer

import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class LiquidationOfferDataSource(private val service: LiquidationOfferService) : BaseNetworkDataSource() {
    suspend fun getLiquidationOfferWidget(discountId: Int): DataWrapper<LiquidationOfferWidgetDto> = execute {
        service.getLiquidationOfferWidget(discountId)
    }
}
