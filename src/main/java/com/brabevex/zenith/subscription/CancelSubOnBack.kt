/*
 * A zero-argument back callback that hands its stored navigation controller and activity to onBack
 * when invoked.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.navigation.NavHostController

internal class CancelSubOnBack(
    private val navController: NavHostController,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        onBack(navController, activity)
    }
}
