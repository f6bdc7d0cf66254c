/*
 * Keeps process-wide state for a KYC flow: the Application, a user key, a tenant id, a host app
 * version and two optional listeners. One of the init overloads must run before launch, which
 * checks the application and key and then starts KycActivity. Internal code reads application and
 * key through getters that throw when they are unset. sendEvent passes events on to the event
 * listener if one is set. initialiseBelraBex starts the HyperSnap SDK and records that in a flag.
 */
package com.brabevex.android.dastavez

import android.app.Application
import android.content.Intent
import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.objects.HyperSnapParams
import com.brabevex.android.dastavez.listener.KycEventListener
import com.brabevex.android.dastavez.listener.KycListener
import java.util.HashMap

object Dastavez {
    private var applicationOrNull: Application? = null
    /**
     * Throws instead of returning null, so internal callers cannot carry on without init having
     * run.
     */
    internal val application: Application get() = applicationOrNull ?: throw UninitializedPropertyAccessException("application")

    private var keyOrNull: String? = null

    internal val key: String get() = keyOrNull ?: throw UninitializedPropertyAccessException("key")

    /**
     * Stays 1 until launch overwrites it.
     */
    internal var tenantId = 1
        private set

    private var hostAppVersionName = ""
    internal val hostAppVersion: String get() = hostAppVersionName

    internal var isBelraBexInitialised = false
    private var eventListener: KycEventListener? = null
    private var listener: KycListener? = null

    @Throws(IllegalStateException::class)
    fun launch(tenantId: Int) {
        // The tenant id is stored before the checks, so a launch that throws still changes it.
        this.tenantId = tenantId
        if (applicationOrNull == null) {
            throw IllegalStateException("Application not initialised; use init(Application, String, Int)")
        }
        if (keyOrNull == null) {
            throw IllegalStateException("User token (key) not initialised; use init(Application, String, Int)")
        }
        val intent = Intent(application, KycActivity::class.java)
        // The activity is started from the Application context rather than from an Activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }
    
    /**
     * Leaves the app version and listener as earlier calls set them.
     */
    fun init(application: Application, key: String) {
        this.applicationOrNull = application
        this.keyOrNull = key
    }

    fun init(application: Application, key: String, appVersion: String) {
        this.applicationOrNull = application
        this.keyOrNull = key
        this.hostAppVersionName = appVersion
    }

    fun init(application: Application, key: String, appVersion: String, listener: KycListener) {
        this.applicationOrNull = application
        this.keyOrNull = key
        this.hostAppVersionName = appVersion
        this.listener = listener
    }

    fun updateToken(token: String) {
        this.keyOrNull = token
    }

    fun setEventListener(listener: KycEventListener) {
        this.eventListener = listener
    }

    fun setListener(listener: KycListener) {
        this.listener = listener
    }

    fun setAppVersion(version: String) {
        this.hostAppVersionName = version
    }

    internal fun sendEvent(screenName: String, eventName: String, params: Map<String, Any?>) {
        // Copies params into a HashMap, and does nothing when no event listener is set.
        eventListener?.onNewEvent(screenName, eventName, HashMap(params))
    }

    fun logout() {
        // Sets the key to an empty string rather than null, so a later launch still passes its key
        // check.
        keyOrNull = ""
    }

    internal fun initialiseBelraBex() {
        HyperSnapSDK.init(application, "YOUR_BELRABEX_APP_ID", "YOUR_BELRABEX_APP_KEY", HyperSnapParams.Region.India)
        // The flag is set only after init returns, so it stays false if init throws.
        isBelraBexInitialised = true
    }

}
