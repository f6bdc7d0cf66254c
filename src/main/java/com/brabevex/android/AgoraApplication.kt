/*
 * Sets up the process when it starts: local preferences, the dynamic home store, the API
 * repository, remote config and the shared AgoraAppState, then a run of SDKs whose callbacks feed
 * back into that state and into Events. The order of steps in onCreate matters, because
 * RemoteConfig has to exist before AgoraAppState is built, and appState has to exist before the
 * payment and KYC modules read its session token. Unlmtd's state listener is the main route by
 * which user, ghost-session and location changes reach appState. The older screens reach the
 * stored user through accessors here that delegate to SessionManager.
 */
package com.brabevex.android

import com.brabevex.android.home.dynamichome.DynamicHomeStore
import com.brabevex.android.home.dynamichome.models.base.Row
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import ai.welraro.android.wrapper.sdk.WelraroSDK
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.dastavez.Dastavez
import com.brabevex.android.dastavez.listener.KycEventListener
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.FurlinkListener
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.FcmNonMoEngagePushListener
import com.brabevex.android.util.FcmTokenAvailableListener
import com.brabevex.android.util.GoogleApiHelper
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import com.brabevex.android.util.Util
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittieEventListener
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.network.listener.ZenithEventListener
import com.brabevex.zenith.network.listener.ZenithStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mappls.sdk.maps.Mappls
import com.mappls.sdk.services.account.MapplsAccountManager
import com.moengage.core.MoEngage
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.inapp.MoEInAppHelper
import kotlinx.coroutines.MainScope
import com.brabevex.android.model.Session
import com.brabevex.android.model.User as OlderUser

/**
 * Single Application instance that holds appState and the compatibility accessors that older
 * screens reach through the application.
 */
class AgoraApplication : Application() {
    companion object {
        private const val TAG = "AgoraApplication"
    }

    /**
     * Assigned once in onCreate; only this class can replace it, and reading it earlier throws.
     */
    lateinit var appState: AgoraAppState
        private set

    // What the older screens ask of the application: the user and the logged-in flag over the
    // stores the current code keeps (SessionManager / Preferences), the device session and the
    // shared Google API client.
    var session: Session? = null

    /**
     * Has no field of its own, so every read and write goes to SessionManager and stays in step
     * with whatever else uses that store.
     */
    var user: OlderUser?
        get() = SessionManager.getInstance().getUser()
        set(value) = SessionManager.getInstance().saveUser(value)

    /**
     * Same value as user, kept under the name the older screens call.
     */
    fun getCustomer(): OlderUser? = user

    /** Logged in while a user is stored; setting it false logs the user out. */
    var isLoggedIn: Boolean
        get() = user != null
        set(value) {
            // Setting true is ignored, because a user only becomes logged in by being stored
            // through user.
            if (!value) user = null
        }

    /**
     * Built on first access with this application as context, and the same helper is returned on
     * every later access.
     */
    val googleApiHelperInstance: GoogleApiHelper by lazy { GoogleApiHelper(this) }

    fun getHelper(): GoogleApiHelper = googleApiHelperInstance

    /** The older dynamic home's rows: fetched, kept under the cache dir, parsed (DynamicHomeStore). */
    lateinit var dynamicHomeStore: Store<List<Row>, BarCode>

    override fun onCreate() {
        super.onCreate()

        // Preferences comes first because the change-listener registration below and the AppsFlyer
        // deeplink check both go through it.
        Preferences.init(this)
        // The store keeps its data under this app's cache directory, so the OS may clear it when
        // storage runs low.
        dynamicHomeStore = DynamicHomeStore.getStore(cacheDir)
        com.brabevex.android.home.ApiRepository.getInstance().init(this) // its relays feed the older home's rooms and offer and the older listing (PLPFragment)

        // Set before the payment and KYC modules start, because they read the session token from
        // appState. Reading appState before this line throws UninitializedPropertyAccessException.
        // Remote Config first: AgoraAppState reads it (through Const) while it is built.
        RemoteConfig.init(this)

        appState = AgoraAppState(this)

        // The chat SDK starts with init data from WelraroHelper, and the launch message is set
        // right after init.
        WelraroSDK.init(this, WelraroHelper.getWelraroInitData(this))
        WelraroSDK.setLaunchMessage("Main Menu")

        // If sharedPreferences is still null, the safe call skips registration and appState gets
        // no preference-change callbacks.
        Preferences.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            appState.listener
        )

        // With no logged-in user or no session token, the payment module starts with an empty
        // token.
        PaymentModule.init(
            this,
            appState.user.value?.sessionToken?.token ?: ""
        )
        PaymentModule.setEventListener(object : VittieEventListener{
            override fun onNewEvent(name: String, params: HashMap<String, Any>?, shouldSendToSingular: Boolean) {
                // A null params map becomes empty and is copied into a HashMap with nullable
                // values, the shape Events.sendEvent takes; every payment event is filed under the
                // screen name "Payment page".
                Events.sendEvent(this@AgoraApplication,"Payment page",name, HashMap<String, Any?>(params.orEmpty()), shouldSendToSingular)
            }
        })
        PaymentModule.setHostAppVersion("11.12.0")

        // Uses the same token fallback as the payment module: empty when no session exists yet.
        Dastavez.init(this, appState.user.value?.sessionToken?.token ?: "", "11.12.0")
        Dastavez.setEventListener(object : KycEventListener {
            override fun onNewEvent(screenName:String, name: String, params: HashMap<String, Any?>) {
                Events.sendEvent(this@AgoraApplication, screenName, name, params)
            }
        })
        PaymentModule.setHostAppVersion("11.12.0")

        val applicationContext = applicationContext
        // Mappls gets the application context held in the local copy above.
        initMappls(applicationContext)

        initMoengage()

        initFirebaseAnalytics()
        // Depends on RemoteConfig having been initialised earlier in onCreate; when the flag is
        // off, no AppsFlyer listener exists and deferred deeplinks are not handled.
        if (RemoteConfig.isAppsflyerEnabled()) {
            initAppsFlyer()
        }
        initFacebookCoreSdk()

        // On auth failure, Furlink is logged out, the user is cleared from appState and routing
        // restarts; NEW_TASK is needed because the start comes from the application context, not
        // from an Activity.
        Util.initializeFurlinkAndVittie(this, object : FurlinkListener {
            override fun onAuthFailed() {
                Furlink.logout()

                appState.updateUser(null)

                val intent = Intent(applicationContext, RoutingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })

        Unlmtd.init(this, "11.12.0", object : ZenithStateListener {
            override fun onUserUpdate(user: User?) {
                appState.updateUser(user)
            }

            override fun onGhostSessionUpdate(ghostSession: SessionToken?) {
                if (ghostSession != null) {
                    appState.updateGhostSession(ghostSession)
                }
            }

            override fun onLocationUpdate(pincode: Int, cityId: Int) {
                // Updates only when no pincode is stored or the new one differs; a stored pincode
                // of "560001" with an incoming 560001 compares equal after toInt, so nothing is
                // updated.
                val currentPincode = appState.pinCode.value
                if (currentPincode == null || pincode != currentPincode.toInt()) {
                    appState.updateLocation(pincode, cityId)
                }
            }

            // A null ghost session skips only the two ghost-session updates; the rest of the
            // logout still runs, ending with Unlmtd relaunched and the user segments emptied.
            override fun onLogout(ghostSession: SessionToken?) {
                if (ghostSession != null) {
                    appState.updateGhostSession(ghostSession)
                    Unlmtd.updateGhostSession(ghostSession)
                }
                WelraroHelper.logout(this@AgoraApplication)
                appState.updateUser(null)
                Unlmtd.logout()
                Events.resetAnalytics(this@AgoraApplication)
                appState.logout(ghostSession)
                Unlmtd.launch(true)
                appState.updateUserSegment(emptyList())
            }
        }, object : ZenithEventListener {
            override fun onNewEvent(name: String, screen: String?, params: HashMap<String, Any?>, shouldSendToSingular: Boolean) {
                Events.sendEvent(this@AgoraApplication, screen, name, params, shouldSendToSingular)
            }

            override fun onLoginRequest(uri: Uri?) {
                // After login the user goes to the given uri, or to the Unlmtd home deeplink when
                // none is given.
                val intent = Intent(applicationContext, LoginV2Activity::class.java)
                if(uri != null){
                    intent.putExtra("post-login-uri", uri.toString())
                }else{
                    intent.putExtra("post-login-uri", "brabevex://unlmtd/home")
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            override fun onKycRequest() {
                Dastavez.launch(2)
            }

            override fun onChatBotRequest(screenName: String) {
                WelraroHelper.loadWelraroChat(this@AgoraApplication, screenName = screenName)
            }

            // Only a successful create or select passes values; failure and flow completion both
            // report four nulls, so the caller cannot tell them apart from the arguments alone.
            override fun onAddressAdditionRequest(screen: String,onComplete: (addressId: Int?, address: String?, cityId: Int?, pincode: Int?) -> Unit) {
                AddressModule.launch(this@AgoraApplication,2,object : AddressListener{
                    override fun onAddressIdCreationOrSelectionSuccess(addressId: Int, address: String, cityId: Int, pincode: Int) {
                        onComplete(addressId,address,cityId,pincode)
                    }
                    override fun onAddressIdCreationFailure() {
                        onComplete(null,null,null,null)
                    }
                    override fun onAddressFlowCompletionSuccess() {
                        onComplete(null,null,null,null)
                    }
                })
            }

            override fun onSurveyRequest(activity: Activity) {
                // Each request starts the survey in a new MainScope with the Unlmtd home trigger.
                Survey.launchSurvey(activity, MainScope(),Survey.Trigger.UNLMTD_HOME)
            }
        }
        )

    }

    /**
     * Shows in-app messages and nudges, builds the default MoEngage instance with log level 5 and
     * the notification icons and colour, then attaches the FCM token and non-MoEngage push
     * listeners.
     */
    private fun initMoengage() {
        MoEInAppHelper.getInstance().showInApp(applicationContext)
        MoEInAppHelper.getInstance().showNudge(applicationContext)
        MoEngage.initialiseDefaultInstance(
            MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                .configureLogs(LogConfig(5))
                .configureNotificationMetaData(
                    NotificationConfig(
                        R.drawable.ic_logo_dark,
                        R.drawable.ic_logo_dark,
                        R.color.minty_7,
                        false,
                    ),
                )
                .build(),
        )

        MoEFireBaseHelper.getInstance().addTokenListener(FcmTokenAvailableListener())
        MoEFireBaseHelper.getInstance().addNonMoEngagePushListener(FcmNonMoEngagePushListener())
    }

    private fun initFirebaseAnalytics() {
        // Called only to create the analytics instance; the result is not kept.
        FirebaseAnalytics.getInstance(this)
    }

    fun navigateToKyc() {
        // Opens KYC through the shared deeplink handler rather than by starting Dastavez directly.
        DeeplinkUtil.handleDeeplink("brabevex://my/kyc?tenant=1", applicationContext)
    }

    /**
     * Any exception during setup is printed and swallowed, so the app keeps running without
     * attribution.
     */
    private fun initAppsFlyer() {
        try {
            val conversionDataListener = object : AppsFlyerConversionListener {

                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                    try {
                        // Skip a deferred deeplink whose click was already handled
                        val deeplinkClickTime = conversionData?.get("click_time") as? String
                        if (deeplinkClickTime != null && deeplinkClickTime == Preferences.getLastDeferredDeeplinkClickTime()) {
                            return
                        }
                        Preferences.setLastDeferredDeeplinkClickTime(deeplinkClickTime)

                        // The presence of deep_link_value decides whether to navigate, but the
                        // link that opens is af_dp, which may itself be null.
                        val isDeepLinkingEnabled = conversionData?.get("deep_link_value") as? String
                        val deeplinkToOpen = conversionData?.get("af_dp") as? String

                        if(isDeepLinkingEnabled != null){
                            DeeplinkUtil.handleDeeplink(deeplinkToOpen,this@AgoraApplication)
                        }

                    }catch (ex:Exception){
                        Log.e(TAG, "Issue handling deferred deeplink", ex)
                    }
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    // Not handled
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                    // Not handled
                }

                override fun onAttributionFailure(errorMessage: String?) {
                    // Not handled
                }

            }

            val appsflyerInstance = AppsFlyerLib.getInstance()
            // The conversion listener is registered in init, before start begins tracking.
            appsflyerInstance.init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this)
            appsflyerInstance.start(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initFacebookCoreSdk() {
        FacebookSdk.sdkInitialize(this)
    }

    private fun initMappls(applicationContext: Context) {
        try {
            // Initialize Map & Services with your REST API Key, MAP SDK Key, ClientId & ClientSecret
            MapplsAccountManager.getInstance().restAPIKey = "YOUR_MAPPLS_API_KEY"
            MapplsAccountManager.getInstance().mapSDKKey = "YOUR_MAPPLS_API_KEY"
            MapplsAccountManager.getInstance().atlasClientId = "YOUR_MAPPLS_ATLAS_CLIENT_ID"
            MapplsAccountManager.getInstance().atlasClientSecret = "YOUR_MAPPLS_ATLAS_CLIENT_SECRET"

            Mappls.getInstance(applicationContext)
        } catch (ex: Exception) {
            // The reported exception carries only a fixed message; the original exception's
            // details go only to printStackTrace.
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("Error initializing Mappls"))
            ex.printStackTrace()
        }
    }

    /** The older screens ask the application whether a network is up. */
    fun isNetworkAvailable(): Boolean = com.brabevex.android.util.PrefsCleaner.isNetworkAvailable(this)
}
