package com.brabevex.android.util;

import java.util.ArrayList;

/**
 * The ids the user keeps on this device for the older package screens: the wishlisted (favourite)
 * package ids, as the wishlist endpoints and the profile report them. Kept for the app's life;
 * the list is handed out as a copy.
 */
public final class WishlistIds {

    private static final ArrayList<Integer> wishlistIds = new ArrayList<>();

    private WishlistIds() {
    }

    public static synchronized ArrayList<Integer> getFavoriteIds() {
        return new ArrayList<>(wishlistIds);
    }

    public static synchronized boolean isFavorite(Integer id) {
        return id != null && wishlistIds.contains(id);
    }

    /** Adds the id once; a repeat is ignored. */
    public static synchronized void addFavorite(Integer id) {
        if (id != null && !wishlistIds.contains(id)) {
            wishlistIds.add(id);
        }
    }

    public static synchronized void removeFavorite(Integer id) {
        wishlistIds.remove(id);
    }

    public static synchronized ArrayList<Integer> getWishlistIds() {
        return getFavoriteIds();
    }

    public static synchronized void addWishlistItem(Integer id) {
        addFavorite(id);
    }

    public static synchronized void removeFromWishlist(Integer id) {
        removeFavorite(id);
    }

    /** The listing's (PLPFragment's) name for the wishlisted ids its pages mark. */
    public static synchronized ArrayList<Integer> getRoomIds() {
        return getFavoriteIds();
    }
}
