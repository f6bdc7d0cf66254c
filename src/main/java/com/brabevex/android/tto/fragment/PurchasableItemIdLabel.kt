/*
 * Labels a purchasable cart item by its numeric id as text, so id 42 becomes "42".
 */
package com.brabevex.android.tto.fragment

import com.brabevex.android.tto.model.TtoPurchasableItemCardData

internal object PurchasableItemIdLabel : (TtoPurchasableItemCardData) -> CharSequence {
    override fun invoke(item: TtoPurchasableItemCardData): CharSequence {
        return item.id.toString()
    }
}
