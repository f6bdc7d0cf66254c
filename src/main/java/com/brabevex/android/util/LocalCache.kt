package com.brabevex.android.util

import android.app.Activity
import com.brabevex.android.help.WelraroHelper

/**
 * What the older screens keep for the help chat: the screen the user is on, sent with the chat
 * when it opens. Logout clears it.
 */
class LocalCache {
    companion object {
        @JvmStatic
        var screenName: String? = null
            private set

        @JvmStatic
        fun setScreenName(activity: Activity?, screen: String?) {
            screenName = screen
        }

        @JvmStatic
        fun trackScreen(activity: Activity?, screen: String?) = setScreenName(activity, screen)

        @JvmStatic
        fun openChat(activity: Activity?, screen: String?) {
            setScreenName(activity, screen)
            WelraroHelper.loadWelraroChat(activity, screenName = screen)
        }

        @JvmStatic
        fun clear() {
            screenName = null
        }
    }
}
