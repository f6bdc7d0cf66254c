/*
 * Exposes five MetaService requests as suspend functions; each runs one request inside the
 * inherited execute block, whose result becomes the method's inferred return type.
 */
package com.brabevex.android.network.meta

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.Util

class MetaNetworkDataSource(private val service: MetaService) : BaseNetworkDataSource() {

    suspend fun makeMetaCall() = execute {
        service.makeMetaCall()
    }

    suspend fun getUserSegments() = execute {
        service.getUserSegments()
    }

    suspend fun getWelraroPartnerToken() = execute {
        // The partner name is fixed here, so this call only ever requests a welraro token.
        val body = Util.createJsonRequestBody("partnerName" to "welraro")
        service.getWelraroPartnerToken(body)
    }

    suspend fun getCities() = execute {
        service.getCities()
    }

    /**
     * The pin code is sent to the service as given, with no local check.
     */
    suspend fun validatePinCode(pinCode: Int) = execute {
        service.validatePinCode(pinCode)
    }
}
