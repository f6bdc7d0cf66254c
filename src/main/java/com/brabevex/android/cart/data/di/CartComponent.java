package com.brabevex.android.cart.data.di;

import com.brabevex.android.cart.CartItemSource;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.common.di.modules.ApplicationModule;

import dagger.Component;

/** The legacy cart's component: gives the cart's item source its cart API. */
@Component(modules = {ConfigModule.class, ActivityModule.class, ApplicationModule.class})
public interface CartComponent {
    void inject(CartItemSource cartItemSource);
}
