package com.brabevex.android.wishlist.di.component;

import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.wishlist.WishlistPresenter;

import dagger.Component;

/** The wishlist screen's component: fills the presenter's injected fields. */
@Component(modules = {ConfigModule.class, ActivityModule.class})
public interface WishlistComponent {

    void inject(WishlistPresenter presenter);
}
