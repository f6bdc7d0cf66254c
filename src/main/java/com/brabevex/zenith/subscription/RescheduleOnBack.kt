/*
 * A zero-argument back callback that passes its stored navigation controller and activity to
 * onBack.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.navigation.NavHostController

internal class RescheduleOnBack(private val navController: NavHostController, private val activity: Activity) :
    () -> Unit {
    override fun invoke() =
        onBack(navController, activity)
}
