/*
 * Gates cart navigation behind login. A route string goes to the activity's nav controller when a
 * logged-in user is stored; otherwise the login screen is launched through the supplied result
 * launcher.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.util.Preferences

class CartRouteHandler(
    private val activity: CartActivity,
    private val activityLauncher: ActivityResultLauncher<Intent>
) : Function1<String, Unit> {
    override fun invoke(route: String) {
        if (Preferences.getLoggedInUser() != null) activity.navController.navigate(route)
        else activityLauncher.launch(Intent(activity, LoginV2Activity::class.java))
    }
}
