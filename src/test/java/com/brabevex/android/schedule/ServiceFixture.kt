package com.brabevex.android.schedule

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import org.robolectric.Shadows.shadowOf

/** Service test set-up: the seeded user 7 (an autopay mandate and dues in the seed's "postb" entry) logged in to the app. */
object ServiceFixture {
    fun seededUser(app: AgoraApplication) {
        StandIn.server
        // Firebase sessions binds its lifecycle service and messages it from its own thread: give the bind a live messenger.
        val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        shadowOf(app as Application).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(sessions), sessions, Messenger(Handler(Looper.getMainLooper())).binder
        )
        app.appState.updateLocation(560001, 1)
        app.appState.updateUser(User(id = 7, firstName = "Asha", contactNo = "9800000007", isLoggedIn = true,
            sessionToken = SessionToken(token = "panem-7-asha")))
    }
}
