/*
 * Adapts the returns flow to ReturnsService. Each method runs its service call through the base
 * class's execute. The three POST methods wrap their header object in a map under the key
 * userSelectionDetails, and Gson turns that map into the JSON body. No state is kept beyond the
 * service.
 */
package com.brabevex.android.network.returns

import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader

class ReturnsNetworkDataSource(private val service: ReturnsService) : BaseNetworkDataSource() {

    suspend fun returnProduct() = execute { service.returnProduct() }


    /**
     * Sends the selection and previousState, which may be null, as two keys of one body.
     */
    suspend fun getNextStep(
        productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader,
        previousState: String?
    ) = execute {
        service.getNextStep(
            mapOf(
                "userSelectionDetails" to productsAndEnrichmentsHeader,
                "previousState" to previousState
            )
        )
    }

    suspend fun getDatesAndSummary(
        productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader
    ) = execute {
        service.getDatesAndSummary(
            mapOf("userSelectionDetails" to productsAndEnrichmentsHeader)
        )
    }

    /**
     * Uses the header type that adds a date, unlike the two calls above.
     */
    suspend fun confirmReturns(
        productsAndEnrichmentsWithDateHeader: ProductsAndEnrichmentsWithDateHeader
    ) = execute {
        service.confirmReturns(
            mapOf(
                "userSelectionDetails" to productsAndEnrichmentsWithDateHeader
            )
        )
    }
}
