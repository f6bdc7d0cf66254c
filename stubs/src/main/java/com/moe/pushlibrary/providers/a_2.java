// Stand-in for the stored-push-messages contract of an older MoEngage SDK (com.moe.pushlibrary.providers),
// which the registry does not serve. The one caller (ui/activity/NotificationActivity.java) names it by
// letters: a_2.j.a(context) is the content Uri it queries, a_2.j.a the projection, sorted by "gtime", with the
// message JSON read at index 2. No provider in this build serves that Uri (pushes come from the MoEngage
// server), so a query of it finds no provider.
package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

public final class a_2 {
    private a_2() {
    }

    public static final class j {
        public static final String[] a = {"_id", "gtime", "msg"};

        private j() {
        }

        public static Uri a(Context context) {
            return Uri.parse("content://" + context.getPackageName() + ".moengage.provider/messages");
        }
    }
}
