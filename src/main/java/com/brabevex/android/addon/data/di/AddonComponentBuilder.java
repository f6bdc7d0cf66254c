/*
 * Implements AddonComponent with a Builder that collects a ConfigModule and an ActivityModule, and
 * build refuses to create the component until both are set. Each inject call asks the ConfigModule
 * for a PackageApiService and a CartService and stores them on the presenter's fields through the
 * members injector.
 */
package com.brabevex.android.addon.data.di;

import com.brabevex.android.addon.AddonPresenter;
import com.brabevex.android.addon.AddonPresenter_MembersInjector;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;

/**
 * Builds the add-on component from its modules (written as Dagger generates it, the processor
 * not being run). Both modules are required.
 */
public final class AddonComponentBuilder implements AddonComponent {

    private final ConfigModule configModule;
    private final ActivityModule activityModule;

    private AddonComponentBuilder(Builder builder) {
        this.configModule = builder.configModule;
        this.activityModule = builder.activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AddonPresenter presenter) {
        // The providers are called again on every inject. Whether two presenters share one service
        // is up to what the module returns.
        AddonPresenter_MembersInjector.injectApiService(presenter, configModule.providePackageApiService());
        AddonPresenter_MembersInjector.injectCartService(presenter, configModule.provideCartService());
    }

    public static final class Builder {
        private ConfigModule configModule;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder configModule(ConfigModule configModule) {
            // The setters reject null, so build only has to catch a setter that was never called.
            if (configModule == null) throw new NullPointerException("configModule");
            this.configModule = configModule;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) throw new NullPointerException("activityModule");
            this.activityModule = activityModule;
            return this;
        }

        public AddonComponent build() {
            // The checks run in this order, so when neither module is set the message names
            // ConfigModule.
            if (configModule == null) throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            if (activityModule == null) throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            return new AddonComponentBuilder(this);
        }
    }
}
