/*
 * Connects a host app to this module's screens and network layer. `init` stores the `Application`,
 * initializes `Preferences`, records the listeners, wires `ZenithNetLink` callbacks and configures
 * the chat bot. The launch, update and logout methods then keep `ZenState` and `ZenithNetLink` in
 * step. Either `init` must run before `launch` can start anything. The network callbacks read
 * `ZenState` when they fire, so values set later through the update methods are what they send.
 */
package com.brabevex.zenith.network

import android.app.Application
import android.content.Context
import android.content.Intent
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.CookieManager
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.ZenithNetLinkListener
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.home.HomeActivity
import com.brabevex.zenith.network.listener.ZenithEventListener
import com.brabevex.zenith.network.listener.ZenithStateListener
import com.brabevex.zenith.routing.RoutingActivity
import com.brabevex.zenith.util.Const
import com.brabevex.zenith.util.Preferences
import com.brabevex.zenith.util.Util
import com.brabevex.zenith.util.Util.isValidZenithDeeplink
import com.yellowmessenger.ymchat.YMChat
import com.yellowmessenger.ymchat.YMConfig

object Unlmtd {
  /**
   * Both listeners may be null; `sendEvent` does nothing while `eventListener` is null.
   */
  private var listener: ZenithStateListener? = null
  private var eventListener: ZenithEventListener? = null
  /**
   * Reading this before `init` throws, which is why `launch` checks `isInitialized` first.
   */
  private lateinit var application: Application
  private var hostAppVersionName: String = ""
  private var yellowMessengerChat: YMChat? = null
  /**
   * This overload never sets `hostAppVersionName` or `eventListener`, so events are dropped until
   * `setEventListener` supplies a listener.
   */
  fun init(
      application: Application,
      stateListener: ZenithStateListener,
  ) {
    this.application = application
    Preferences.init(application)
    listener = stateListener
    Util.initializeZenithNetLink(application, object : ZenithNetLinkListener {
      // `NEW_TASK` is required here because `HomeActivity` is started from an `Application`
      // context, not from an `Activity`.
      override fun onAuthFailed() {
        ZenithNetLink.logout()
        ZenState.updateUser(null)
        var i = Intent(application, HomeActivity::class.java)
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(i)
      }

      // Sends the location and token again from current `ZenState`, using default pincode and city
      // when none is stored. A logged-in user's session token takes priority over the ghost token.
      override fun onIllegalAccess() {
        val pincode = ZenState.pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE
        val cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT
        ZenithNetLink.setLocation(pincode, cityId)
        if (ZenState.user.value != null) {
          // A missing token is sent as the literal ":)" rather than as null; `updateUser` and
          // `updateGhostSession` use the same fallback.
          val token = ZenState.user.value?.sessionToken?.token ?: ":)"
          ZenithNetLink.setPanemToken(token)
        } else {
          val ghost = ZenState.ghostSession.value?.token ?: ":)"
          ZenithNetLink.setGhostToken(ghost)
        }

      }

    })
    initChatBot()

  }

  fun init(
      application: Application,
      hostAppVersion: String,
      stateListener: ZenithStateListener,
      eventListener: ZenithEventListener
  ) {
    this.application = application
    Preferences.init(application)
    hostAppVersionName = hostAppVersion
    listener = stateListener
    Unlmtd.eventListener = eventListener
    // These callbacks behave the same as in the shorter `init`.
    Util.initializeZenithNetLink(application, object : ZenithNetLinkListener {
      override fun onAuthFailed() {
        ZenithNetLink.logout()
        ZenState.updateUser(null)
        var i = Intent(application, HomeActivity::class.java)
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(i)
      }

      override fun onIllegalAccess() {
        val pincode = ZenState.pincode.value?.toString() ?: Const.DEFAULT_PIN_CODE
        val cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT
        ZenithNetLink.setLocation(pincode, cityId)
        if (ZenState.user.value != null) {
          val token = ZenState.user.value?.sessionToken?.token ?: ":)"
          ZenithNetLink.setPanemToken(token)
        } else {
          val ghost = ZenState.ghostSession.value?.token ?: ":)"
          ZenithNetLink.setGhostToken(ghost)
        }
      }

    })
    initChatBot()
  }

  @Throws(IllegalStateException::class)
  fun launch(clearTask: Boolean = false, deeplink: String? = null) {
    if (!this::application.isInitialized) {
      throw IllegalStateException("Application not initialised; use init(Application, String, Int)")
    }
    // This throws only when both tokens exist and are empty strings; a null user or null ghost
    // session passes the check.
    if (ZenState.user.value?.sessionToken?.token?.isEmpty() == true && ZenState.ghostSession.value?.token?.isEmpty() == true) {
      throw IllegalStateException("User token not initialised; use init(Application, String, Int)")
    }
    val intent = Intent(application, RoutingActivity::class.java)
    // With `clearTask`, `CLEAR_TASK` removes existing activities so `RoutingActivity` becomes the
    // root of a fresh task.
    if (clearTask) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The deeplink is attached under the "very-deep-link" extra only when `isValidZenithDeeplink`
    // accepts it; otherwise `RoutingActivity` starts without it.
    if (deeplink.isValidZenithDeeplink()) intent.putExtra("very-deep-link", deeplink)
    application.startActivity(intent)
  }

  /**
   * Clears the stored user, the network session, and both session and persistent cookies. The
   * ghost session in `ZenState` is left untouched.
   */
  fun logout() {
    ZenState.updateUser(null)
    ZenithNetLink.logout()
    CookieManager.getInstance(Furlink.application).cookieJar.clearSession()
    CookieManager.getInstance(Furlink.application).cookieJar.clear()
  }

  internal fun getApplication(): Application {
    return application
  }

  internal fun getHostAppVersion(): String {
    return hostAppVersionName
  }

  val unlmtdStateListener: ZenithStateListener?
    get() = listener

  val unlmtdEventListener: ZenithEventListener?
    get() = eventListener

  val unlmtdAppState: ZenState
    get() = ZenState

  /**
   * Example: `updateCity(5, 560001)` stores both values and sends pincode "560001" with city id 5.
   */
  fun updateCity(id: Int, pin: Int) {
    ZenState.updateCity(id, pin)
    ZenithNetLink.setLocation(pin.toString(), id)
  }

  /**
   * Passing null clears the user and sets the token to ":)".
   */
  fun updateUser(user: User?) {
    ZenState.updateUser(user = user)
    val token = user?.sessionToken?.token ?: ":)"
    ZenithNetLink.setPanemToken(token)
  }

  fun updateGhostSession(sessionToken: SessionToken?) {
    ZenState.updateGhostSession(sessionToken)
    val ghost = sessionToken?.token ?: ":)"
    ZenithNetLink.setGhostToken(ghost)
  }

  fun setEventListener(listener: ZenithEventListener) {
    eventListener = listener
  }

  fun setHostAppVersion(version: String) {
    hostAppVersionName = version
  }

  internal fun sendEvent(eventName: String, screen: String?, params: HashMap<String, Any?>, shouldSendToSingular: Boolean = false) {
    eventListener?.onNewEvent(eventName, screen, params, shouldSendToSingular)
  }

  /**
   * If `YMChat.getInstance()` returns null, `yellowMessengerChat` stays null and every later chat
   * call is skipped by the safe calls.
   */
  private fun initChatBot() {
    yellowMessengerChat  = YMChat.getInstance()?.also {
      it.config = YMConfig("YOUR_YM_BOT_ID")
    }
    yellowMessengerChat?.config?.statusBarColor = R.color.dark_blue_10
  }

  fun startChatBot(context: Context?) {
    val userDetails = ZenState.user.value?.sessionToken
    // The authentication token is rebuilt on each start from the current user, so a login or
    // logout since `init` is picked up. Without a user token it is set to an empty string.
    if (!userDetails?.token.isNullOrEmpty()) {
      yellowMessengerChat?.config?.ymAuthenticationToken = "ymchat-x-panem-token-${ZenState.user.value?.sessionToken?.token}"
    }
    else {
      yellowMessengerChat?.config?.ymAuthenticationToken = ""
    }
    // A null context starts nothing, and any exception from the chat library is printed instead of
    // reaching the caller.
    try {
      context?.let {
        yellowMessengerChat?.startChatbot(it)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
