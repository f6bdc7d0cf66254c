/*
 * Checks links that reach the app after install. One is a conversion handed to the listener the
 * app gives AppsFlyer. The other is a short link opened on RoutingActivity, whose _dl parameter
 * carries the app link. Each must end in AgoraDeepLinkActivity being started with the link as its
 * data.
 */
package com.brabevex.android.deeplink

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.splash.RoutingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeferredDeepLinkTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
    }

    @Test
    fun appsFlyerConversionOpensItsDeepLinkOncePerClick() {
        // The branch AgoraApplication.onCreate takes when appsflyer_android_production is on.
        AgoraApplication::class.java.getDeclaredMethod("initAppsFlyer").apply { isAccessible = true }.invoke(app)
        // The listener the SDK was given, called as the SDK calls it when its server answers.
        val listener = (AppsFlyerLib.getInstance() as com.appsflyer.internal.AFb1vSDK).values
        // deep_link_value must be present for a link to open; af_dp is the link that opens. The
        // second call repeats this exact map, click_time included.
        val conversion = mutableMapOf<String, Any>(
            "click_time" to "2026-12-16 05:00:00.123",
            "deep_link_value" to "offers",
            "af_dp" to "brabevex://my/offers",
        )
        listener.onConversionDataSuccess(conversion)
        // The application records the started intent, so nextStartedActivity takes it from there.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AgoraDeepLinkActivity::class.java.name, opened.component?.className)
        // The link travels as the intent's data.
        assertEquals(Uri.parse("brabevex://my/offers"), opened.data)

        // The same click again opens nothing; a conversion without deep_link_value opens nothing.
        listener.onConversionDataSuccess(conversion)
        // A new click_time, but no deep_link_value.
        listener.onConversionDataSuccess(mutableMapOf<String, Any>("click_time" to "2026-12-16 06:00:00.000", "af_dp" to "brabevex://cart"))
        // nextStartedActivity consumes each intent it returns, so null here means neither of the
        // last two calls started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aSingularLinkOpensItsDeepLinkFromTheSplash() {
        StandIn.network(app, online = true)
        // The _dl parameter is the percent-encoded app link; %3A%2F%2F decodes to "://".
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://brabevex.sng.link/Ab1c/x9z?_dl=brabevex%3A%2F%2Fproducts%2Foslo-queen-bed"))
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, link).create().get()
        val opened = shadowOf(routing).nextStartedActivity
        assertEquals(AgoraDeepLinkActivity::class.java.name, opened.component?.className)
        assertEquals(Uri.parse("brabevex://products/oslo-queen-bed"), opened.data)
    }
}
