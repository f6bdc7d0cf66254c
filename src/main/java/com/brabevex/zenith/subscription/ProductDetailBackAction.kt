/*
 * Function object that forwards the stored controller and activity to the shared onBack helper.
 */
package com.brabevex.zenith.subscription

import android.app.Activity
import androidx.navigation.NavHostController

internal class ProductDetailBackAction(
    private val navController: NavHostController,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() = onBack(navController, activity)
}
