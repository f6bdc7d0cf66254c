/*
 * Wraps a CartNetworkDataSource and names the two cart types.
 */
package com.brabevex.android.network.cart

class CartRepository(
    private val dataSource: CartNetworkDataSource,
) {

    enum class CartType(value: String) {
        BUY("BUY"),
        /**
         * RENT carries the string "RENTAL", so its name differs from its string.
         */
        RENT("RENTAL")
    }
}
