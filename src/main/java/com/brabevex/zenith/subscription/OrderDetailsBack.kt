/*
 * A function object that forwards each no-argument call to onBack with the stored controller and
 * the activity, which may be null.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.navigation.NavHostController

internal class OrderDetailsBack(
    private val navController: NavHostController,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        onBack(
            navController = navController,
            activity = activity,
        )
    }
}
