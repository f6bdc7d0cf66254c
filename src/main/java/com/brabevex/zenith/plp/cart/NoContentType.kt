/*
 * A content-type function that returns null for every item.
 */
package com.brabevex.zenith.plp.cart

object NoContentType: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
