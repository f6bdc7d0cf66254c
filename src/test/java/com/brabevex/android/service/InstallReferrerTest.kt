/*
 * Checks that the manifest registers exactly one receiver for the install referrer broadcast, then
 * sends that broadcast and reads the referrer stored in Preferences.
 */
package com.brabevex.android.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun thePlayStoreReferrerBroadcastStoresTheReferrer() {
        val broadcast = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=invite&r=friend%2042")
        // Querying the package manager checks the manifest registration itself; the list must hold
        // InstallReferrerService and nothing else.
        val receivers = app.packageManager.queryBroadcastReceivers(broadcast, 0).map { it.activityInfo.name }
        assertEquals(listOf(InstallReferrerService::class.java.name), receivers)

        app.sendBroadcast(broadcast)
        // The broadcast is delivered on the main looper, which must be idled before reading.
        shadowOf(Looper.getMainLooper()).idle()
        // The stored value is the percent-decoded r parameter, not the whole referrer string.
        assertEquals("friend 42", Preferences.sharedPreferences?.getString(Preferences.REFERRER, null))
    }
}
