/*
 * Decides where app launch leads. It shows the splash, starts Singular attribution with a
 * deep-link callback and FCM token, optionally starts Clarity, and then waits on the view model.
 * Network status from NetworkChecker arrives through networkStatus. A CONNECTED status requests a
 * ghost token, and the resulting metaData stores the user or ghost user before
 * navigateToNextScreen opens Home or onboarding and finishes. Furlink gets a listener that logs
 * out and restarts this activity on auth failure. onNewIntent repeats that setup and navigates at
 * once when a token already exists.
 */
package com.brabevex.android.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.deeplink.SingularDeepLinkHandler
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.login.ui.activity.OnBoardingActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.FurlinkListener
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.Util
import com.brabevex.android.util.network.NetworkChecker
import com.brabevex.android.util.network.NetworkStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig

class RoutingActivity : AppCompatActivity() {
    /**
     * viewModels() keeps this view model across configuration changes, so its LiveData and
     * isSingularInitialized flag outlive a recreated activity.
     */
    private val viewModel: RoutingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The splash stays visible until this activity finishes and navigates away
        splashScreen.setKeepOnScreenCondition { true }

        val singularDeeplinkHandler = object : SingularDeepLinkHandler {
            override fun handleSingularDeepLink(deepLink: String) {
                DeeplinkUtil.handleDeeplink(deepLink, this@RoutingActivity)
            }
        }
        initSingular(intent, this, singularDeeplinkHandler)

        if (RemoteConfig.isMicrosoftClarityEnabled()) initializeMicrosoftClarity(applicationContext, "YOUR_CLARITY_PROJECT_ID")

        // Null emissions are ignored. A registered user takes priority over a ghost user, and
        // navigation happens in every non-null case, even when meta holds neither.
        viewModel.metaData.observe(this) {
            if (it != null) {
                if (it.meta?.user != null) {
                    Util.updateUser(it, application)
                } else if (it.meta?.ghostUser != null) {
                    (applicationContext as? AgoraApplication)?.appState?.updateGhostUser(it.meta?.ghostUser!!)
                    Util.updateGhostToken(it.meta!!.ghostUser!!, application)
                }
                navigateToNextScreen()
            }
        }

        // Every CONNECTED emission requests a ghost token, so a reconnect after a drop requests
        // one again. Toasts show only when shouldShowNetworkChangeToast allows them, and any other
        // status is ignored.
        viewModel.networkStatus.observe(this) {
            when (it) {
                NetworkStatus.CONNECTED -> {
                    viewModel.makeGhostToken(Furlink.metaNetworkDataSource)
                    if (viewModel.shouldShowNetworkChangeToast(it))
                        Toast.makeText(application, "We are back!", Toast.LENGTH_SHORT).show()
                }

                NetworkStatus.DISCONNECTED -> {
                    if (viewModel.shouldShowNetworkChangeToast(it))
                        Toast.makeText(application, "Unable to connect to network", Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }

        checkNetworkConnectivity()

        // On auth failure the Furlink session and stored user are cleared and a fresh
        // RoutingActivity is started, so routing runs again without a user.
        Util.initializeFurlinkAndVittie(application, object : FurlinkListener {
            override fun onAuthFailed() {
                Furlink.logout()
                (application as? AgoraApplication)?.appState?.updateUser(null)
                startActivity(Intent(this@RoutingActivity, RoutingActivity::class.java))
            }
        })
    }

    private fun checkNetworkConnectivity() {
        viewModel.getNetworkStatus(NetworkChecker(application))
    }

    /**
     * Runs when this existing instance receives another intent. With a stored token it navigates
     * immediately. Otherwise it requests a ghost token, and the metaData observer performs the
     * navigation once the result arrives.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Util.initializeFurlinkAndVittie(application, object : FurlinkListener {
            override fun onAuthFailed() {
                Furlink.logout()
                (application as? AgoraApplication)?.appState?.updateUser(null)
                startActivity(Intent(this@RoutingActivity, RoutingActivity::class.java))
            }
        })
        if (Util.doesTokenExist(application)) {
            navigateToNextScreen()
        } else {
            viewModel.makeGhostToken(Furlink.metaNetworkDataSource)
        }
    }

    /**
     * The onboarded flag picks the destination. finish() removes this activity, so Back does not
     * return to the splash.
     */
    private fun navigateToNextScreen() {
        if (Preferences.getUserOnboarded()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
        finish()
    }

    private fun initializeMicrosoftClarity(context: Context, projectId: String) {
        // A Clarity failure is reported to Crashlytics and swallowed, so startup continues without
        // it.
        try {
            Clarity.initialize(context, ClarityConfig(projectId))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("Error initializing Microsoft Clarity"))
            e.printStackTrace()
        }
    }

    private fun initSingular(
        intent: Intent,
        context: Context,
        singularDeeplinkHandler: SingularDeepLinkHandler
    ) {
        try {
            val singularConfig = SingularConfig(
                "YOUR_SINGULAR_API_KEY",
                "YOUR_SINGULAR_SECRET",
            )
            singularConfig.withFacebookAppId(getString(R.string.facebook_app_id))
            // Singular calls this with link parameters when the intent carries a Singular link.
            // Non-empty deep links go to the handler, which forwards them to DeeplinkUtil with
            // this activity.
            singularConfig.withSingularLink(intent) { params ->
                val deeplink = params!!.deeplink!!
                if (deeplink.isNotEmpty()) {
                    singularDeeplinkHandler.handleSingularDeepLink(deeplink)
                }
            }
            Singular.init(context, singularConfig)
            // Set only after Singular.init returns without throwing.
            viewModel.isSingularInitialized = true
            // The FCM token arrives asynchronously. A failed task is only logged, a null result
            // becomes empty and is skipped, so only a non-empty token reaches Singular.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    if (!task.isSuccessful) {
                        Log.d(
                            "RoutingActivity",
                            "Fetching FCM registration token failed",
                            task.exception
                        )
                        return@addOnCompleteListener
                    }

                    val token = task.result ?: ""

                    if (token.isNotEmpty()) {
                        Singular.setFCMDeviceToken(token)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Could not get FCM token"))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
