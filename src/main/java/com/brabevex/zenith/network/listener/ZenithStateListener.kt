package com.brabevex.zenith.network.listener

import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User

/**
 * User, session and location changes Unlmtd reports to the host app.
 */
interface ZenithStateListener {
    fun onUserUpdate(user: User?)
    fun onGhostSessionUpdate(ghostSession: SessionToken?)
    fun onLocationUpdate(pincode: Int, cityId: Int)
    fun onLogout(ghostSession: SessionToken?)
}
