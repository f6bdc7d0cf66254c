// Stand-in for Google Tag Manager's install-referrer receiver (play-services-tagmanager), which the registry does not
// serve. Written from its caller, service/InstallReferrerService. Tag Manager is an analytics service: the broadcast is
// received and nothing is sent.
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
