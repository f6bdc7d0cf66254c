package com.brabevex.android.di.modules

import com.brabevex.android.cia.CiaService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The onboarding API (CiaService) on the backend host, one per Retrofit variant of [NetModule].
 * The other package spellings of CIAServiceModule point here.
 */
@Module
class CIAServiceModule {

    @Provides
    fun getBaseUrl(): String = BASE_URL

    @Provides
    fun provideCIAService(retrofit: Retrofit): CiaService = retrofit.create(CiaService::class.java)

    @Provides
    fun provideCIAServiceWithCache(retrofit: Retrofit): CiaService = retrofit.create(CiaService::class.java)

    @Provides
    fun provideCIAServiceNoTimeOut(retrofit: Retrofit): CiaService = retrofit.create(CiaService::class.java)

    private companion object {
        // The app's HTTP client points this host at the brabevex.server setting when it is set.
        const val BASE_URL = "https://backend.example/api/"
    }
}
