/*
 * Wraps the injected onboarding services and upload manager as reactive calls that emit
 * OnBoardingStatusAction values. Construction runs Dagger injection, so any method can be called
 * as soon as the object exists. Each fetch emits Progress first, then a success action or an Error
 * built by ErrorMapper, and does its work on the io scheduler. deleteUploads forwards straight to
 * the upload manager.
 */
package com.brabevex.android.onboarding.onboardinghome

import android.app.Application
import android.os.Bundle

import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.di.modules.ApplicationModule
import com.brabevex.android.cia.CiaService
import com.brabevex.android.error.ErrorMapper
import com.brabevex.android.di.modules.CIAServiceModule
import com.brabevex.android.di.modules.NetModule
import com.brabevex.android.di.modules.UploadModule
import com.brabevex.android.onboarding.injector.DaggerOnboardingComponent
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.uploader.UploadManager

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Onboarding middleware responsible to interact with CiaService
 * and the upload manager
 */
class OnBoardHomeMiddleWare(application: Application) {

    @Inject
    lateinit var ciaService: CiaService


    @Inject
    lateinit var ciaServiceWithCache: CiaService


    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * Injection runs in init so the lateinit fields are set before any method uses them; the cast
     * throws ClassCastException unless application is an AgoraApplication.
     */
    init {
        DaggerOnboardingComponent
                .builder()
                .applicationModule(ApplicationModule(application as AgoraApplication))
                .cIAServiceModule(CIAServiceModule())
                .netModule(NetModule())
                .uploadModule(UploadModule())
                .build()
                .inject(this)
    }

    /**
     * Emits Progress, then one Success per onboarding emission. Any failure becomes a single Error
     * value through onErrorReturn, so subscribers never receive onError from this stream.
     */
    fun getOnBoarding(): Observable<OnBoardingStatusAction> {

        // The cast widens the mapped type so that onErrorReturn and startWith can put Error and
        // Progress into the same Observable type.
        return ciaService.getOnBoarding()
                .map { response -> OnBoardingStatusAction.Success(response) as OnBoardingStatusAction }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { error -> OnBoardingStatusAction.Error(ErrorMapper.map(error)) }
                .startWith(OnBoardingStatusAction.Progress)

    }

    /**
     * zipWith pairs the nth onboarding emission with the nth user type, so it emits only as many
     * results as the shorter source has. An error from either source ends the stream with one
     * Error.
     */
    fun getOnBoardingWithUserType(): Observable<OnBoardingStatusAction> {

        return ciaService.getOnBoarding()
                .zipWith(ciaServiceWithCache.getUserType(), BiFunction<OnBoarding, UserType, Pair<OnBoarding, UserType>> { onboard, userType ->
                    Pair(onboard, userType)
                })
                .map { (onBoard, userType) -> OnBoardingStatusAction.SuccessWithUserType(onBoard, userType) as OnBoardingStatusAction }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { error -> OnBoardingStatusAction.Error(ErrorMapper.map(error)) }
                .startWith(OnBoardingStatusAction.Progress)

    }

    fun deleteUploads() {
        uploadManager.deleteAll()
    }


    /**
     * Holds a navigation type string and an optional Bundle payload, which is null by default.
     */
    data class OnBoardingHomeNavigate(val type: String, val payload: Bundle? = null)
}
