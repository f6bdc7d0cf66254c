/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.brabevex.zenith.plp.cart

class ItemKeyLookup(
    private val key:(Any?) -> Any?,
    private val items:List<Any?>
):(Int)->Any? {
    /**
     * The index must be within the bounds of items.
     */
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
