/*
 * Sends my-orders requests to the matching MyOrdersService endpoint and runs each call inside the
 * inherited execute block, which turns the result into a DataWrapper. The details, cancel and
 * cancel-confirmation calls choose an endpoint from an orderType string, and any unmatched type
 * falls back to the cart endpoints. The class keeps no state beyond the injected service.
 */
package com.brabevex.android.network.myorders

import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader

class MyOrdersNetworkDataSource(
    private val service: MyOrdersService
) : BaseNetworkDataSource() {

    /**
     * The return type is inferred from execute wrapping service.get().
     */
    suspend fun getUserOrders() = execute {
        service.get()
    }

    suspend fun getMyOrdersV2(): DataWrapper<MyOrdersV2ResponseDto> = execute {
        service.getMyOrdersV2()
    }

    /**
     * "CART_CHECKOUT" and "ORDER" share the cart endpoint. Matching is exact and case-sensitive,
     * so "return" in lowercase reaches the else branch and also calls the cart endpoint.
     */
    suspend fun getOrderDetails(id: String, orderType: String): DataWrapper<OrderDetailsDto> {
        return when (orderType) {
            "CART_CHECKOUT", "ORDER" -> execute {
                service.getOrderDetailsForCart(id)
            }
            "RETURN" -> execute {
                service.getOrderDetailsForReturn(id)
            }
            "REPLACEMENT" -> execute {
                service.getOrderDetailsForReplacements(id)
            }
            "SERVICE_REQUEST" -> execute {
                service.getOrderDetailsForServiceRequests(id)
            }
            else -> execute {
                service.getOrderDetailsForCart(id)
            }
        }
    }

    /**
     * This uses the same type-to-endpoint mapping as getOrderDetails, except that returns go to
     * the V2 cancel endpoint. When adding a type, keep the branches of all three dispatching
     * methods in step.
     */
    suspend fun cancelOrder(id: String, orderType: String): DataWrapper<OrderCancelDto?> {
        return when (orderType) {
            "CART_CHECKOUT", "ORDER" -> execute {
                service.cancelOrderCart(id)
            }
            "RETURN" -> execute {
                service.cancelOrderReturnsV2(id)
            }
            "REPLACEMENT" -> execute {
                service.cancelOrderReplacements(id)
            }
            "SERVICE_REQUEST" -> execute {
                service.cancelOrderServiceReq(id)
            }
            else -> execute {
                service.cancelOrderCart(id)
            }
        }
    }

    /**
     * The header is passed unchanged to whichever confirmation endpoint orderType selects. Returns
     * use the V2 confirmation call.
     */
    suspend fun cancelOrderConfirmation(id: String, productsAndEnrichmentsHeader: ProductsAndEnrichmentsHeader, orderType: String) : DataWrapper<OrderCancelConfirmationDto?> {
        return when (orderType) {
            "CART_CHECKOUT", "ORDER" -> execute {
                service.cancelOrderConfirmationCart(id, productsAndEnrichmentsHeader)
            }

            "RETURN" -> execute {
                service.cancelOrderConfirmationReturnsV2(id, productsAndEnrichmentsHeader)
            }

            "REPLACEMENT" -> execute {
                service.cancelOrderConfirmationReplacements(id, productsAndEnrichmentsHeader)
            }

            "SERVICE_REQUEST" -> execute {
                service.cancelOrderConfirmationServiceReq(id, productsAndEnrichmentsHeader)
            }

            else -> execute {
                service.cancelOrderConfirmationCart(id, productsAndEnrichmentsHeader)
            }
        }
    }

}
