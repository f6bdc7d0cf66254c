/*
 * Starts HyperSnap capture activities for documents and selfies and reports each result to an
 * ImageCaptureListener. Each completion handler runs when the SDK activity finishes. An error goes
 * to onFailure with its message, and otherwise the image URI goes to onSuccess. Document capture
 * is styled with fonts and a review screen, while selfie capture uses the default configuration.
 */
package com.brabevex.android.dastavez

import android.content.Context
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.listeners.DocCaptureCompletionHandler
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import com.brabevex.android.common.R
import com.brabevex.android.dastavez.listener.ImageCaptureListener

object Util {

    internal fun launchDocCapture(
        activity: Context,
        isFront: Boolean,
        listener: ImageCaptureListener
    ) {
        // The SDK passes either an error or a result, so the error check alone decides which
        // listener method runs.
        val completionHandler = DocCaptureCompletionHandler { error, result ->
            if (error != null) {
                listener.onFailure(error.errorMessage)
            } else {
                listener.onSuccess(result.imageURI)
            }
        }

        val docConfig = HVDocConfig()
        docConfig.setShouldShowReviewScreen(true)
        docConfig.setTitleTypeFace(R.font.recline_medium)
        docConfig.setDescTypeFace(R.font.worksans_regular)
        docConfig.setHintTypeface(R.font.worksans_medium)
        // isFront selects the subtext, for example true shows "FRONT" and false shows "BACK".
        docConfig.setDocCaptureSubText(if (isFront) "FRONT" else "BACK")
        HVDocsActivity.start(activity, docConfig, completionHandler)
    }

    internal fun launchSelfieCapture(
        activity: Context,
        listener: ImageCaptureListener
    ) {
        val completionHandler = FaceCaptureCompletionHandler { error, result ->
            if (error != null) {
                val errorCode = error.errorCode
                val errorMessage = error.errorMessage
                // The !! throws NullPointerException if the SDK reports an error without a
                // message.
                listener.onFailure(errorMessage!!)
            } else {
                val imageUri = result.imageURI
                val fullImageUri = result.fullImageURI
                // A success without an imageURI likewise throws here instead of reaching the
                // listener.
                listener.onSuccess(imageUri!!)
            }
        }

        HVFaceActivity.start(activity, HVFaceConfig(), completionHandler)
    }
}
