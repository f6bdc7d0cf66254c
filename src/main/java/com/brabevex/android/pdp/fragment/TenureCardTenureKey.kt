/*
 * Keys a tenure card by its tenure, using 0 when the card is null.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.pdp.component.TenureCardData

object TenureCardTenureKey: (TenureCardData?) ->Any
{
    override operator fun invoke(data: TenureCardData?) =
        (data?.tenure ?: 0)
}
