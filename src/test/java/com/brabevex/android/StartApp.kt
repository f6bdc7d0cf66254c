package com.brabevex.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.login.ui.activity.OnBoardingActivity
import com.brabevex.android.splash.RoutingActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test: boots the app as Android does (the manifest's application, then its launcher
 * activity) against the stand-in server, follows the route it takes through the onboarding intro to home, prints it,
 * and saves a PNG of each screen in app/target/start/. Surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val shots = File(System.getProperty("start.shots", "target/start")).apply { mkdirs() }

    @Test
    fun start() {
        println("stand-in server: " + StandIn.server.url())
        StandIn.network(ApplicationProvider.getApplicationContext(), online = true)
        // The splash keeps the launcher's window from drawing until it routes, so it is not made visible here.
        var activity: Activity = Robolectric.buildActivity(RoutingActivity::class.java).create().start().resume().get()
        val route = mutableListOf(activity.javaClass.name)
        while (activity !is HomeActivity) {
            val next = StandIn.nextActivity(activity)
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            route += activity.javaClass.name
            println("route: " + route.joinToString(" -> "))
            if (activity is OnBoardingActivity) {
                repeat(3) { page ->
                    compose.waitForIdle()
                    shot(activity, route.size, "page${page + 1}")
                    compose.onNodeWithContentDescription("Next").performClick()
                }
            } else {
                // what the screen loads from the stand-in server arrives on IO threads
                val end = System.currentTimeMillis() + 5000
                while (System.currentTimeMillis() < end) {
                    compose.waitForIdle()
                    Thread.sleep(100)
                }
                shot(activity, route.size)
            }
        }
    }

    private fun shot(activity: Activity, step: Int, part: String = "") {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(shots, "$step-${activity.javaClass.simpleName}${if (part.isEmpty()) "" else "-$part"}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}
