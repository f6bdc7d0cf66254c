/*
 * Navigates the cart's NavController to a route only for a logged-in user. Otherwise it starts the
 * login screen through the given launcher, and the route is not navigated.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.util.Preferences

internal class RouteNavigationAction(
    private val activity: CartActivity,
    private val activityLauncher: ActivityResultLauncher<Intent>
) : (String) -> Unit {

    override fun invoke(route: String) {
        if (Preferences.loggedInUser != null) {
            activity.navController.navigate(route)
        } else {
            activityLauncher.launch(Intent(activity, LoginV2Activity::class.java))
        }
    }
}
