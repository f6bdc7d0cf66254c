package com.brabevex.android.common.di.module;

import com.brabevex.android.cart.CartService;
import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.wishlist.WishlistApi;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the older APIs a screen's component injects. useCache: whether the screen may be
 * served a cached answer (the older stack's client keeps none, so both build the same API).
 */
@Module
public class ConfigModule {

    private final boolean useCache;

    public ConfigModule(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }

    @Provides
    public WishlistApi provideWishlistApi() {
        return WishlistApi.WishlistApiHolder.getInstance();
    }

    @Provides
    public PackageApiService providePackageApiService() {
        return PackageApiService.ApiServiceHolder.getInstance();
    }

    @Provides
    public CartService provideCartService() {
        return CartService.getInstance();
    }
}
