/*
 * Calls the React Native native modules directly from JVM tests, each built on a
 * ReactApplicationContext wrapped around the app. The config module's constants must match
 * BuildConfig, and the navigation module must start the rewards screen with its flag. The network
 * module's calls settle a PromiseImpl whose callbacks both store their first argument, and the
 * test parses that argument as JSON.
 */
package com.brabevex.android.ui

import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.BuildConfig
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.loyalty.LoyaltyActivity
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.reactnative.nativemodules.config.ConfigModule
import com.brabevex.android.reactnative.nativemodules.navigation.NavigationModule
import com.brabevex.android.reactnative.nativemodules.network.NetworkModule
import com.brabevex.android.reactnative.nativemodules.network.NetworkPackage
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class ReactNativeModulesTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the user set during the test from the application's state.
        app.appState.updateUser(null)
    }

    @Test
    fun configAnswersTheAppsBuildSettings() {
        val constants = ConfigModule(ReactApplicationContext(app)).constants!!
        // Constants are compared with the app's own BuildConfig values, not with fixed strings.
        assertEquals(BuildConfig.VERSION_NAME, constants["VERSION_NAME"])
        assertEquals(BuildConfig.APPLICATION_ID, constants["APPLICATION_ID"])
    }

    @Test
    fun navigationOpensTheRewardsStore() {
        // The start goes through the application context, so the intent is read from the app's
        // shadow.
        NavigationModule(ReactApplicationContext(app)).navigateToRewardsStore()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoyaltyActivity::class.java.name, started.component?.className)
        // The default is false, so this passes only if the extra was put as true.
        assertTrue(started.getBooleanExtra("show_loyalty_packages", false))
    }

    /** The JS retention flow's call reaches the server through the app's client and resolves with the body. */
    @Test
    fun networkCallResolvesWithTheServersAnswer() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateUser(User(id = 7, firstName = "Asha", sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        val context = ReactApplicationContext(app)
        // single() throws unless NetworkPackage creates exactly one module.
        val module = NetworkPackage().createNativeModules(context).single()
        val answer = AtomicReference<Any?>()
        // Resolve and reject both store their first argument, so either outcome ends the wait. The
        // cast to String below expects a resolved JSON string.
        val promise = PromiseImpl(Callback { args -> answer.set(args[0]) }, Callback { args -> answer.set(args[0]) })

        (module as NetworkModule).getRetentionState("cancellation", 55, promise)

        val body = JSONObject(StandIn.await { answer.get() as String? })
        // The body carries sequenceId 1 and echoes back the subscription id 55 that was passed in.
        assertEquals(1, body.getInt("sequenceId"))
        assertEquals(55, body.getInt("subscriptionId"))
    }

    /** The JS side's subscription-details call resolves with the user's subscription: its order, tenure and rented items. */
    @Test
    fun subscriptionDetailsResolveWithTheUsersSubscriptions() {
        StandIn.server
        StandIn.network(app, online = true)
        // The same fixture as the buy-out tests: item 101, tenure 3.
        PostOrderFixture.userWithOrder(app, 101, tenure = 3)
        val module = NetworkPackage().createNativeModules(ReactApplicationContext(app)).single() as NetworkModule
        val answer = AtomicReference<Any?>()
        module.getSubscriptionDetails(PromiseImpl(Callback { args -> answer.set(args[0]) }, Callback { args -> answer.set(args[0]) }))

        val subscription = JSONObject(StandIn.await { answer.get() as String? }).getJSONArray("subscriptions").getJSONObject(0)
        // The subscription belongs to the signed-in user set up by the fixture.
        assertEquals(app.appState.user.value!!.id, subscription.getInt("user_id"))
        // Tenure comes back as the string "3", not a number.
        assertEquals("3", subscription.getString("tenure"))
        val packages = subscription.getJSONArray("packages")
        assertEquals(1, packages.length())
        val pack = packages.getJSONObject(0)
        // The one package is the item id given to the fixture.
        assertEquals(101, pack.getInt("package_id"))
        // The price comes back as the string "1199".
        assertEquals("1199", pack.getString("price"))
        assertEquals("pending", pack.getString("status")) // delivered three days after the order
    }
}
