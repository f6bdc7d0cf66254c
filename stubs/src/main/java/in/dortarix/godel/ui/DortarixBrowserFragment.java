// Stand-in for the renamed payment SDK's browser fragment (not served by the registry). Its connection warm-up has
// no payment server to reach here; it only notes the activity.
package in.dortarix.godel.ui;

import android.app.Activity;

public class DortarixBrowserFragment {
    private static Activity lastActivity;

    public static void openDortarixConnection(Activity activity) {
        lastActivity = activity;
    }
}
