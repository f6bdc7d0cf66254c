/*
 * Checks that the manifest routes Firebase messaging events to FCMService, and that a push token
 * passed through MoEngage's Firebase helper ends up in Preferences.
 */
package com.brabevex.android.service

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.util.Preferences
import com.moengage.firebase.MoEFireBaseHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // StandIn.server is read only for the effect of accessing it; the value is discarded.
        StandIn.server
    }

    @Test
    fun firebaseDeliversToFcmServiceAndMoEngageTokensAreStored() {
        // Firebase hands messages and tokens to the app's MESSAGING_EVENT service.
        val service = app.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0,
        )
        assertEquals(FCMService::class.java.name, service?.serviceInfo?.name)
        // The service is created and handed a token to check that onNewToken runs without
        // throwing; nothing is asserted on it directly.
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("fcm-token-1")

        // The token MoEngage registers reaches the listener AgoraApplication gave it, which stores it.
        MoEFireBaseHelper.getInstance().passPushToken(app, "fcm-token-1")
        // The stored token is asserted only after passPushToken, so the check goes through the
        // listener AgoraApplication registered.
        assertEquals("fcm-token-1", Preferences.getNotificationToken())
    }
}
