/*
 * Callback reporting a captured image's URI string, or a failure message.
 */
package com.brabevex.android.dastavez.listener

interface ImageCaptureListener {
    fun onSuccess(imageUri: String)
    fun onFailure(message: String)
}
