/*
 * Host callback; notifyLogout calls onAuthFailed before the session state is cleared.
 */
package com.brabevex.android.network

interface FurlinkListener {
    fun onAuthFailed()
}
