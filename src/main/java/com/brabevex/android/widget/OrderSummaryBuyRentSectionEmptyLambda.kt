package com.brabevex.android.widget

/** No-op callback. */
internal object OrderSummaryBuyRentSectionEmptyLambda : () -> Unit {
    /**
     * Does nothing; every caller shares this single instance.
     */
    override fun invoke() {}
}
