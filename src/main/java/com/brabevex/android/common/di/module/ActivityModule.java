package com.brabevex.android.common.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/** Provides the screen's activity to what its component builds. */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
