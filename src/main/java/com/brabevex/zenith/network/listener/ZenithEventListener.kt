/*
 * Request methods return Unit; only address addition reports back to the caller, through
 * onComplete.
 */
package com.brabevex.zenith.network.listener

import android.app.Activity
import android.net.Uri

/**
 * Events and requests Unlmtd hands to the host app.
 */
interface ZenithEventListener {
    fun onNewEvent(name: String, screen: String?, params: HashMap<String, Any?>, shouldSendToSingular: Boolean)
    fun onLoginRequest(uri: Uri?)
    fun onKycRequest()
    fun onChatBotRequest(screenName: String)
    /**
     * Each onComplete argument is nullable, so any may come back empty.
     */
    fun onAddressAdditionRequest(screen: String, onComplete: (addressId: Int?, address: String?, cityId: Int?, pincode: Int?) -> Unit)
    fun onSurveyRequest(activity: Activity)
}
