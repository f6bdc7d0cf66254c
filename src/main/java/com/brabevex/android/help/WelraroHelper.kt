/*
 * Opens the Welraro chat SDK for the current app user. Each loadWelraroChat overload starts a
 * main-thread coroutine that fetches a partner token and records a "Chatbot Fired" event. It then
 * passes the application to displayWelraroChat, which initializes the SDK with getWelraroInitData.
 * From the user and token it picks a signed-up conversation, a guest sign-up or a plain guest
 * conversation. Conversations loaded there report back through welraroCallback, which only logs,
 * and logout tears the SDK session down.
 */
package com.brabevex.android.help

import ai.welraro.android.wrapper.sdk.WelraroSDK
import ai.welraro.android.wrapper.sdk.model.InitData
import ai.welraro.android.wrapper.sdk.model.Response
import ai.welraro.android.wrapper.sdk.model.SignupData
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.brabevex.android.AgoraApplication
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

object WelraroHelper {

    private const val TAG = "WelraroSDK"

    fun loadWelraroChat(
            activity: Activity?,
            eventData: HashMap<String, Any?>? = null,
            screenName: String? = null
    ) {
        // The scope gets its own Job and is never kept or cancelled, so the token request and chat
        // launch run on even if the activity finishes first.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            // The token is fetched before the event and SDK steps; a null data value is passed on
            // and decides the branch taken in displayWelraroChat.
            val response = Furlink.metaNetworkDataSource.getWelraroPartnerToken()
            val welraroPartnerToken = response.data

            activity?.let {
                val appState = (it.applicationContext as? AgoraApplication)?.appState
                val cityId = appState?.cityId?.value

                // A null eventData is sent as an empty map, so the event fires whenever an
                // activity is given.
                Events.sendEvent(it, screenName = screenName, "Chatbot Fired",
                        eventData ?: hashMapOf())
            }

            // A null activity still reaches displayWelraroChat, where the null application makes
            // it do nothing.
            displayWelraroChat(activity?.application, welraroPartnerToken, eventData, screenName)
        }
    }

    /**
     * Same flow as the Activity overload, for callers that hold only an Application.
     */
    fun loadWelraroChat(
            application: Application?,
            eventData: HashMap<String, Any?>? = null,
            screenName: String? = null
    ) {
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val response = Furlink.metaNetworkDataSource.getWelraroPartnerToken()
            val welraroPartnerToken = response.data

            application?.let {
                Events.sendEvent(it, screenName = screenName, "Chatbot Fired",
                        eventData ?: hashMapOf())
            }

            displayWelraroChat(application, welraroPartnerToken, eventData, screenName)
        }
    }

    private fun displayWelraroChat(
            application: Application?,
            welraroPartnerToken: String?,
            eventData: HashMap<String, Any?>?,
            screenName: String?
    ) {
        application?.let {
            // The SDK is initialized on every call, before any conversation is loaded, so init
            // data such as hideComposer follows the current login state.
            WelraroSDK.init(it, getWelraroInitData(it))

            val user = (it as? AgoraApplication)?.appState?.user?.value
            // These two flags are nullable: with no AgoraApplication or no segment value they stay
            // null and reach customData as the string "null" rather than "false".
            val isSaleCustomer = (it as? AgoraApplication)?.appState?.userSegment?.value?.contains("SALE_CUSTOMER")
            val isRentalCustomer = (it as? AgoraApplication)?.appState?.userSegment?.value?.contains("RENTAL_CUSTOMER")
            // Unlike the other flags this one is a plain Boolean: either segment code makes it
            // true, and a missing segment gives false.
            val isUnlimitedCustomer =
                    (it as? AgoraApplication)?.appState?.userSegment?.value?.contains("UNLMTD_CUSTOMER") == true ||
                            (it as? AgoraApplication)?.appState?.userSegment?.value?.contains("ACTIVE_UNLMTD_ASB") == true

            if (user != null) {
                // A logged-in user without a token falls back to a guest conversation with no
                // sign-up data.
                if (welraroPartnerToken != null) {
                    val signUpData = SignupData().apply {
                        // A user with no first name is shown to the chat as "Guest".
                        userName = user.firstName ?: "Guest"
                        authCode = welraroPartnerToken
                        authId = user.id.toString()
                        signupType = "third_party"
                        if (user.emailId != null) {
                            email = user.emailId.toString()
                        }
                        if (user.contactNo != null) {
                            mobileNo = user.contactNo.toString()
                        }
                        // Every customData value is a string; a user whose segment holds only
                        // RENTAL_CUSTOMER gives isRentalCustomer "true", isSaleCustomer "false"
                        // and isUnlimitedCustomer "false".
                        customData = JSONObject(
                                mapOf(
                                        "medium" to "android",
                                        "type" to "customer",
                                        "isLoggedIn" to "true",
                                        "isRentalCustomer" to isRentalCustomer.toString(),
                                        "isSaleCustomer" to isSaleCustomer.toString(),
                                        "isUnlimitedCustomer" to isUnlimitedCustomer.toString()))
                    }
                    WelraroSDK.loadConversation(signUpData, ::welraroCallback)

                }
                else {
                    WelraroSDK.loadGuestConversation(::welraroCallback)
                }
            } else {
                // With no user a guest sign-up is still sent; the token serves as both authCode
                // and authId, and a missing token leaves both as empty strings.
                val signUpData = SignupData().apply {
                    userName = "Guest"
                    authCode = welraroPartnerToken ?: ""
                    authId = welraroPartnerToken ?: ""
                    signupType = "third_party"
                    customData = JSONObject().apply {
                        put("medium", "android")
                        put("type", "guest")
                        put("isLoggedIn", "false")
                        put("isRentalCustomer", isRentalCustomer.toString())
                        put("isSaleCustomer", isSaleCustomer.toString())
                        put("isUnlimitedCustomer", isUnlimitedCustomer.toString())
                    }
                }
                WelraroSDK.loadConversation(signUpData, ::welraroCallback)
            }
        }
    }

            private fun initWelraro(activity: Activity) {
                WelraroSDK.init(activity.application)
            }

    fun launchGuestConversation() {
        // Unlike displayWelraroChat, this does not call WelraroSDK.init first and passes no status
        // callback.
        WelraroSDK.loadGuestConversation()
    }

    @JvmStatic
    fun logout(applicationContext: Context) {
        // Logout runs before destroy; an exception from either is printed and swallowed, so
        // callers never see the failure.
        try {
            WelraroSDK.logout(applicationContext)
            WelraroSDK.destroy()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    fun getWelraroInitData(application: Application): InitData {
        val user = (application as? AgoraApplication)?.appState?.user?.value
        // The composer is hidden whenever no user is logged in, including when the application is
        // not an AgoraApplication.
        val hideComposer = user == null
        return InitData().apply {
            primaryColor = "#059BAA" // your hex color value
            composerPlaceholder = "Type message..." // set the placeholder value
            noHeader = false // set header visibility for Welraro
            initializeLanguage = "en" // set the default language
            this.hideComposer = hideComposer
        }
    }

    /**
     * Serves as the result handler for every conversation that displayWelraroChat loads through
     * loadConversation or loadGuestConversation; it only writes status and message to the debug
     * log.
     */
    private fun welraroCallback(response: Response) {
        Log.d(
                TAG,
                "Welraro SDK \nStatus: ${response.status}" + "\nMessage: ${response.message}"
        )
    }
}
