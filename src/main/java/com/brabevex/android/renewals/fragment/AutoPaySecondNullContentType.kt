package com.brabevex.android.renewals.fragment

// Default content type for items of the second list: none.
object AutoPaySecondNullContentType : (Any?) -> Nothing? {
    /**
     * Always null for any input, so all items share one content type.
     */
    override fun invoke(value: Any?): Nothing? = null
}
