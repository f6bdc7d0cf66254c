package com.brabevex.android.di.modules

import android.app.Application
import com.brabevex.android.cia.CiaService
import com.brabevex.android.onboarding.DocumentUploadAPi
import com.brabevex.android.onboarding.DocumentUploadErrorAdapter
import com.brabevex.android.uploader.UploadManager
import dagger.Module
import dagger.Provides

/**
 * The document upload manager: jobs kept in the app's upload store, sent through
 * CiaService.uploadDocument. The other package spellings of UploadModule point here.
 */
@Module
class UploadModule {

    @Provides
    fun getUploadManager(application: Application, ciaService: CiaService): UploadManager =
        UploadManager.builder()
            .withSimpleUploadDataStore(application)
            .withUploadService(DocumentUploadAPi.create(ciaService))
            .withUploadErrorAdapter(DocumentUploadErrorAdapter())
            .build()
}
