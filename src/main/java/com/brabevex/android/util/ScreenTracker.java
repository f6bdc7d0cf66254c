package com.brabevex.android.util;

/**
 * The older screen the user is on, by name (e.g. "Wishlist"), as the screens record it.
 */
public final class ScreenTracker {

    public static volatile String currentScreen;

    private ScreenTracker() {
    }
}
