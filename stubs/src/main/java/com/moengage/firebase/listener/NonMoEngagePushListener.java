// Stand-in for the MoEngage SDK, which the registry does not serve: keeps what is local in memory, sends nothing.
// Written from the app's implementer (util/FcmNonMoEngagePushListener.kt).
package com.moengage.firebase.listener;

import com.google.firebase.messaging.RemoteMessage;

public interface NonMoEngagePushListener {
    void onPushReceived(RemoteMessage remoteMessage);
}
