/*
 * Assembles the cart component by hand in the usual Dagger builder pattern. builder() returns a
 * Builder, each module setter rejects null, and build() refuses to go on until all three modules
 * are set. The component keeps the config module, and inject fills the item source's cartService
 * from it.
 */
package com.brabevex.android.cart.data.di;

import com.brabevex.android.cart.CartItemSource;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.common.di.modules.ApplicationModule;

/** Builds the cart component from its modules (written as Dagger generates it, the processor not being run). */
public final class DaggerCartComponent implements CartComponent {
    private final ConfigModule configModule;

    private DaggerCartComponent(Builder builder) {
        this.configModule = builder.configModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CartItemSource cartItemSource) {
        // Each call asks the config module for the service again and overwrites the field, so
        // injecting the same source twice replaces its service.
        cartItemSource.cartService = configModule.provideCartService();
    }

    public static final class Builder {
        private ConfigModule configModule;
        private ActivityModule activityModule;
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected at the setter with the module's name as the message, before build()
            // can be reached.
            if (activityModule == null) throw new NullPointerException("activityModule");
            this.activityModule = activityModule;
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null) throw new NullPointerException("applicationModule");
            this.applicationModule = applicationModule;
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            if (configModule == null) throw new NullPointerException("configModule");
            this.configModule = configModule;
            return this;
        }

        public CartComponent build() {
            // The checks run in this order, so when several modules are missing the message names
            // ConfigModule.
            if (configModule == null) throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            if (activityModule == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            if (applicationModule == null) throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            return new DaggerCartComponent(this);
        }
    }
}
