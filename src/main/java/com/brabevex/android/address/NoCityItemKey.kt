package com.brabevex.android.address

// Default item mapping that yields no value for any item.
internal object NoCityItemKey : ((Any?) -> Nothing?) {
    /**
     * Returns null for every item, whatever is passed in.
     */
    override fun invoke(item: Any?) = null
}
