package com.brabevex.android.addon;

import com.brabevex.android.cart.CartService;
import com.brabevex.android.network.PackageApiService;

/** Sets the presenter's injected fields (written as Dagger generates it, the processor not being run). */
public final class AddonPresenter_MembersInjector {

    private AddonPresenter_MembersInjector() {
    }

    public static void injectApiService(AddonPresenter instance, PackageApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectCartService(AddonPresenter instance, CartService cartService) {
        instance.cartService = cartService;
    }
}
