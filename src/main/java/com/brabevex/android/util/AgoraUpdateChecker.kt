/*
 * Uses Play Core to check whether an app update is available and reports the result to an
 * AgoraUpdateCheckerListener. create builds an instance from an Application and a callback, and
 * checkForUpdates requests the update info task and attaches one success listener and one failure
 * listener. A failed request is reported as no update.
 */
package com.brabevex.android.util

import android.app.Application
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.jvm.JvmStatic

/**
 * Agora update checker
 */

class AgoraUpdateChecker private constructor(private val application: Application, private val callback: AgoraUpdateCheckerListener) {

    /**
     * Lazy, so the Play Core manager is created only on the first checkForUpdates call.
     */
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(application) }

    private var appUpdateInfoTask: Task<AppUpdateInfo>? = null

    /**
     * Both branches request a new info task, store it and attach both listeners, so every call
     * starts a fresh check.
     */
    fun checkForUpdates() {
        if (appUpdateInfoTask == null) {
            appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(updateListener)
            appUpdateInfoTask?.addOnFailureListener(onFailureListener)
        } else {
            appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(updateListener)
            appUpdateInfoTask?.addOnFailureListener(onFailureListener)
        }
    }

    /**
     * Only UPDATE_AVAILABLE counts as available, and every other availability state is reported as
     * not available.
     */
    private val updateListener = OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            callback.doOnUpdateAvailable()
        } else {
            callback.doOnUpdateNotAvailable()
        }
    }

    private val onFailureListener = OnFailureListener { callback.doOnUpdateNotAvailable() }

    companion object {
        @JvmStatic
        fun create(application: Application, callback: AgoraUpdateCheckerListener): AgoraUpdateChecker = AgoraUpdateChecker(application, callback)
    }
}
