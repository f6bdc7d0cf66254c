/*
 * Function object for the swap-selection screen's back press, which forwards the stored controller
 * and activity to onBack.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.navigation.NavHostController

internal class SwapSelectionBackAction(
    private val navController: NavHostController,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() = onBack(navController, activity)
}
