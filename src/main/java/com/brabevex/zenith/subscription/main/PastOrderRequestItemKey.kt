/*
 * Maps an index to key(items[index]); an out-of-range index throws IndexOutOfBoundsException.
 */
package com.brabevex.zenith.subscription.main

class PastOrderRequestItemKey(
    private val key:Function1<Any?,Any>,
    private val items:List<Any?>,
) : Function1<Int,Any> {
    override operator fun invoke(p1: Int): Any = key(items[p1])
}
