package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.component.TenureCardData

/**
 * Content type for each [TenureCardData] in the [LazyColumn] items block; always none.
 */
internal object TenureItemsNoKey : (TenureCardData) -> Any? {
    /**
     * Returning null puts every card into one shared content type.
     */
    override fun invoke(item: TenureCardData): Any? = null
}
