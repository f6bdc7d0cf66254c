package com.brabevex.android.addon.data.di;

import com.brabevex.android.addon.AddonPresenter;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;

import dagger.Component;

/** The add-on screen's component: fills the presenter's injected fields. */
@Component(modules = {ConfigModule.class, ActivityModule.class})
public interface AddonComponent {

    void inject(AddonPresenter presenter);
}
