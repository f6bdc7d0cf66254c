package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.login.ui.activity.LoginV2Activity

/*
 * Handles cart navigation actions: "Buy" and "Rent" open the home screen on that route,
 * "login" starts the login screen through the given launcher. Other values are ignored.
 */
internal class CartNavigationHandler(
    private val navController: NavController,
    private val launcher: ActivityResultLauncher<Intent>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Matching is exact and case-sensitive, so for example "buy" or "Login" fall through and
        // do nothing.
        when(it) {
            "Buy" -> {
                val intent = Intent(navController.context, HomeActivity::class.java)
                // The extra carries the same string that matched this branch.
                intent.putExtra("route", "Buy")
                navController.context.startActivity(intent)
            }

            "Rent" -> {
                val intent = Intent(navController.context, HomeActivity::class.java)
                intent.putExtra("route", "Rent")
                navController.context.startActivity(intent)
            }

            "login" -> {
                // Login goes through the result launcher so its registered callback receives the
                // outcome. Buy and Rent start activities without awaiting any result.
                launcher.launch(
                    Intent(
                        navController.context,
                        LoginV2Activity::class.java
                    )
                )
            }
        }
    }
}
