// Stand-in for the ads conversion-tracking install receiver (googleadwordsconversiontracking), which the registry does
// not serve. Written from its caller, service/InstallReferrerService. Conversion tracking is an ad service: the broadcast
// is received and nothing is sent.
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
