/*
 * A function object that ignores its argument and always returns null.
 */
package com.brabevex.zenith.cityselection

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
