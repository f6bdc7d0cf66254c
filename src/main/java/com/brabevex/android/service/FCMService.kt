/*
 * Registers a Firebase messaging service whose token callback only delegates to the base class.
 */
package com.brabevex.android.service

import com.google.firebase.messaging.FirebaseMessagingService

class FCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
