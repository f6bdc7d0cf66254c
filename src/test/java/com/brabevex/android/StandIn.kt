package com.brabevex.android

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brabevex.standin.StandInServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The stand-in server for every test of this JVM; the code's base URLs point at it through `brabevex.server`. */
object StandIn {
    val server: StandInServer = StandInServer().apply {
        start()
        System.setProperty("brabevex.server", url())
    }

    /** Connected or not, as the app's online checks read it. */
    fun network(context: Context, online: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper until [done] holds (the app's calls run on IO threads), at most [seconds]. */
    fun <T> await(seconds: Int = 120, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Runs [block], then the main looper until no Retrofit call is in flight on an Rx thread (their answers have reached
     * the main thread), and answers the errors RxJava could not deliver meanwhile (on a device they end the app).
     */
    fun rxErrors(block: () -> Any?): List<Throwable> {
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            block()
            await { Unit.takeIf { Thread.getAllStackTraces().values.none { s -> s.any { it.className.startsWith("retrofit2.adapter.rxjava2") } } } }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        return errors.toList()
    }

    fun nextActivity(from: android.app.Activity): Intent = await { shadowOf(from).nextStartedActivity }

    /**
     * Remote config as the app's defaults file sets it, with [values] in place of the file's; `remoteConfig()` puts the
     * file's values back. The app sets its defaults from onCreate on Firebase's threads, and a later write replaces them
     * all: wait until no write is in flight and every value reads back, writing again where one is missing.
     */
    fun remoteConfig(vararg values: Pair<String, String>) {
        val config = FirebaseRemoteConfig.getInstance()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val defaults = DefaultsXmlParser.getDefaultsFromXml(app, com.brabevex.android.common.R.xml.remote_config_defaults) + values
        await {
            when {
                configWriting() -> null
                defaults.all { (key, value) -> config.getString(key) == value } -> Unit
                else -> { config.setDefaultsAsync(defaults); null }
            }
        }
    }

    private fun configWriting() = Thread.getAllStackTraces().values.any { stack ->
        stack.any { it.className.startsWith("com.google.firebase.remoteconfig.internal.Config") && "Client" in it.className }
    }
}
