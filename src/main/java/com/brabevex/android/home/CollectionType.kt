/*
 * Sealed set of three fixed collection kinds, each carrying its string tag in type.
 */
package com.brabevex.android.home

sealed class CollectionType(val type: String) {
    object GenericCollection : CollectionType("GENERIC_COLLECTION")
    object CategoryRent : CollectionType("CATEGORY_RENT")
    object CategoryBuy : CollectionType("CATEGORY_BUY")
}
