/*
 * Callbacks that ZenithNetLink raises when authentication fails and when calls are made before its
 * setup is complete.
 */
package com.brabevex.android.zenith.network

interface ZenithNetLinkListener {
    fun onAuthFailed()
    fun onIllegalAccess()
}
