/*
 * Thin data source over AutopayControlsService: each suspend method hands one service call to the
 * inherited execute and returns its DataWrapper, so callers never handle the raw Retrofit
 * Response.
 */
package com.brabevex.android.network.autopay_controls

import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper

class AutopayControlsNetworkDataSource(
    private val service: AutopayControlsService,
) : BaseNetworkDataSource() {

    suspend fun getAutopayControls(): DataWrapper<AutopayControlsResponseDto?> {
        return execute {
            service.get()
        }
    }

    suspend fun getLayout(type: String?): DataWrapper<HomeResponseV2Dto?> {
        return execute {
            service.getLayout(type)
        }
    }

    /**
     * The id fills the {mandateId} path segment as given, with no null check here.
     */
    suspend fun deleteMandate(mandateId: String?): DataWrapper<Any?> {
        return execute {
            service.deleteMandate(mandateId)
        }
    }
}
