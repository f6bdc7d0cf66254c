/*
 * Saves the push token from MoEngage into Preferences each time the SDK reports a new one.
 */
package com.brabevex.android.util

import android.util.Log
import com.moengage.pushbase.listener.TokenAvailableListener
import com.moengage.pushbase.model.Token

class FcmTokenAvailableListener: TokenAvailableListener {
    override fun onTokenAvailable(token : Token) {
        // Any Exception from saving or logging is caught here and does not propagate back into the
        // SDK callback.
        try {
            Preferences.setNotificationToken(token.pushToken)
            Log.d("Application", "push token received")
        } catch (e: Exception) {
        }
    }
}
