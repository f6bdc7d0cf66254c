package com.brabevex.android.util

/**
 * The wishlisted package ids under the names the older listing and detail screens use. One store:
 * the ids are kept by [WishlistIds] (its favourites), so every screen sees the same list.
 */
object WishlistStore {
    @JvmStatic val ids: ArrayList<Int> get() = WishlistIds.getFavoriteIds()
    @JvmStatic fun getWishlistIds(): ArrayList<Int> = ids
    @JvmStatic fun getWishLists(): ArrayList<Int> = ids
    @JvmStatic fun contains(id: Int?): Boolean = WishlistIds.isFavorite(id)
    @JvmStatic fun isWishListed(id: Int?): Boolean = contains(id)
    @JvmStatic fun add(id: Int?) = WishlistIds.addFavorite(id)
    @JvmStatic fun addWishList(id: Int?) = add(id)
    @JvmStatic fun remove(id: Int?) = WishlistIds.removeFavorite(id)
    @JvmStatic fun removeWishList(id: Int?) = remove(id)
}
