/*
 * Gives MoEngage a listener for Firebase push messages that it does not treat as its own.
 */
package com.brabevex.android.util

import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.listener.NonMoEngagePushListener

class FcmNonMoEngagePushListener: NonMoEngagePushListener {
    override fun onPushReceived(remoteMessage: RemoteMessage) {
    }
}
