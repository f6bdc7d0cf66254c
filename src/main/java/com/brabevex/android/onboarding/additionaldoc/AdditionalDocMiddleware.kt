/*
 * Wraps the onboarding network calls and the upload queue for the additional-documents screen, and
 * turns each network response into a stream of reducer actions. Each network method emits a
 * Progress action first, then either a Success built from the response or an Error built by
 * ErrorMapper, so failures arrive as Error actions rather than as stream errors. enqueueUpload and
 * deleteUploads pass straight through to the injected UploadManager.
 */
package com.brabevex.android.onboarding.additionaldoc

import android.app.Application

import com.brabevex.android.AgoraApplication
import com.brabevex.android.di.modules.CIAServiceModule
import com.brabevex.android.di.modules.NetModule
import com.brabevex.android.di.modules.UploadModule
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.di.modules.ApplicationModule
import com.brabevex.android.error.ErrorMapper
import com.brabevex.android.onboarding.injector.DaggerOnboardingComponent
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.onboarding.registration.UpdateDocumentStatus
import com.brabevex.android.uploader.UploadManager
import com.brabevex.android.uploader.job.Job

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AdditionalDocMiddleware(application: Application) {
    @Inject
    lateinit var networkService: CiaService

    @Inject
    lateinit var ciaServiceWithCache: CiaService

    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * Injection runs in the constructor, so the lateinit fields are set before any method reads
     * them. The application must be an AgoraApplication instance or the cast throws ClassCastException.
     */
    init {
        DaggerOnboardingComponent.builder().applicationModule(ApplicationModule(application as AgoraApplication))
                .cIAServiceModule(CIAServiceModule()).netModule(NetModule()).uploadModule(UploadModule()).build().inject(this)
    }


    /**
     * Progress is emitted first, as soon as the stream is subscribed, because startWith wraps the
     * whole chain. The cast inside map widens Success to the base action type, which lets
     * onErrorReturn and startWith emit their sibling types in the same stream.
     */
    fun getOnBoarding(): Observable<OnBoardingStatusAction> {

        return networkService.onBoardingStatus()
                .map { OnBoardingStatusAction.Success(it) as OnBoardingStatusAction }
                .observeOn(Schedulers.io())
                .onErrorReturn { OnBoardingStatusAction.Error(ErrorMapper.mapError(it)) }
                .startWith(OnBoardingStatusAction.Progress)
    }

    /**
     * Follows the same sequence as getOnBoarding. The Success action and the mapped Error are both
     * delivered on the io scheduler, because onErrorReturn sits after observeOn.
     */
    fun updateDocumentStatus(submitDoc: SubmitDoc): Observable<UpdateDocumentStatus>? {
        return networkService.updateDocumentStatus(submitDoc)
                .map { UpdateDocumentStatus.Success(it) as UpdateDocumentStatus }
                .observeOn(Schedulers.io())
                .onErrorReturn { UpdateDocumentStatus.Error(ErrorMapper.mapError(it)) }
                .startWith(UpdateDocumentStatus.Progress)
    }

    /**
     * The response body is discarded: any successful reply maps to the single RESENDEMAIL.Success
     * value, so callers only learn that the request completed.
     */
    fun resendEmail(body: Map<String, String?>): Observable<RESENDEMAIL>? {
        return networkService.resendEmail(body)
                .map { RESENDEMAIL.Success as RESENDEMAIL }
                .observeOn(Schedulers.io())
                .onErrorReturn { RESENDEMAIL.Error(ErrorMapper.mapError(it)) }
                .startWith(RESENDEMAIL.Progress)
    }

    /**
     * The job is handed to UploadManager unchanged; no state is kept here.
     */
    fun enqueueUpload(job: Job) {
        uploadManager.enqueue(job)
    }

    fun deleteUploads() {
        uploadManager.deleteAll()
    }
}
