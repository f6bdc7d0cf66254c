/*
 * Turns a cart item into its id as text, or empty text when the item or its id is null.
 */
package com.brabevex.android.tto.fragment

import com.brabevex.android.network.tto.PurchasableCartItemDto

object PurchasableItemIdLabel: (PurchasableCartItemDto?) -> CharSequence {
    override fun invoke(item: PurchasableCartItemDto?): CharSequence = item?.id?.toString().orEmpty()
}
