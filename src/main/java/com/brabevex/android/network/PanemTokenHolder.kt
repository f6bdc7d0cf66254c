package com.brabevex.android.network

/**
 * The tokens the older screens hold in memory. Requests take the logged-in user's token from the
 * stores the current code keeps (see LegacyApi); these are cleared on logout.
 */
object PanemTokenHolder {
    @JvmField
    var token: String = ""

    @JvmField
    var sessionToken: String = ""

    @JvmField
    var panemToken: String = ""

    @JvmField
    var panemUserId: String = ""
}
