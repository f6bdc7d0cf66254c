package com.brabevex.android.wishlist;

/** Sets the presenter's injected fields (written as Dagger generates it, the processor not being run). */
public final class WishlistPresenter_MembersInjector {

    private WishlistPresenter_MembersInjector() {
    }

    public static void injectWishlistApi(WishlistPresenter instance, WishlistApi wishlistApi) {
        instance.wishlistApi = wishlistApi;
    }
}
