package com.brabevex.android.common.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides

/**
 * Gives the onboarding component the application (its context for the HTTP cache and the
 * upload store). The other package spellings of ApplicationModule point here.
 */
@Module
class ApplicationModule(private val application: Application) {

    @Provides
    fun provideApplicationContext(): Application = application
}
