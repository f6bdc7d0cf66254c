/*
 * Callback that receives the result of an update check: an update is available or it is not.
 */
package com.brabevex.android.util

interface AgoraUpdateCheckerListener {

    fun doOnUpdateAvailable()

    fun doOnUpdateNotAvailable()
}
