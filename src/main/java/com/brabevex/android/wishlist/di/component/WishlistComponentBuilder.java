/*
 * Builder takes each module through a setter that rejects null, and build checks that both were
 * set. The component keeps the modules in final fields. inject asks ConfigModule for a WishlistApi
 * and sets it on the presenter through WishlistPresenter_MembersInjector.
 */
package com.brabevex.android.wishlist.di.component;

import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.wishlist.WishlistPresenter;
import com.brabevex.android.wishlist.WishlistPresenter_MembersInjector;

/**
 * Builds the wishlist component from its modules (written as Dagger generates it, the processor
 * not being run). Both modules are required.
 */
public final class WishlistComponentBuilder implements WishlistComponent {

    private final ConfigModule configModule;
    private final ActivityModule activityModule;

    /**
     * Only build calls this, after both checks pass, so neither field is null.
     */
    private WishlistComponentBuilder(Builder builder) {
        this.configModule = builder.configModule;
        this.activityModule = builder.activityModule;
    }

    public static Builder builder() {
        // Each call starts a fresh builder with no modules set.
        return new Builder();
    }

    @Override
    public void inject(WishlistPresenter presenter) {
        // provideWishlistApi is called again on every inject, so each presenter gets whatever that
        // call returns.
        WishlistPresenter_MembersInjector.injectWishlistApi(presenter, configModule.provideWishlistApi());
    }

    public static final class Builder {
        private ConfigModule configModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder configModule(ConfigModule configModule) {
            // Null is refused here, so build only needs to catch a module that was never set.
            if (configModule == null) throw new NullPointerException("configModule");
            this.configModule = configModule;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) throw new NullPointerException("activityModule");
            this.activityModule = activityModule;
            return this;
        }

        public WishlistComponent build() {
            // The message names the missing module, for example ConfigModule's canonical class
            // name followed by "must be set".
            if (configModule == null) throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            if (activityModule == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            return new WishlistComponentBuilder(this);
        }
    }
}
