/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.brabevex.zenith.plp.cart

class ItemContentTypeLookup(
    private val contentType:(Any?)->Any?,
    private val items:List<Any?>
):(Int)->Any? {
    /**
     * An index outside the items list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
