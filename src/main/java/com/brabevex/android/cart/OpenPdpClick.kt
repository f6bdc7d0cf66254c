/*
 * Opens PdpActivity for a product permalink, starting it from the NavController's context with the
 * permalink stored under the permaLink extra.
 */
package com.brabevex.android.cart

import android.content.Context
import android.content.Intent

import androidx.navigation.NavController

import com.brabevex.android.pdp.PdpActivity

class OpenPdpClick(
    private val navController: NavController
): (String) -> Unit{
    override fun invoke(permalink: String) {
        val context = navController.context
        val pdpIntent = Intent(navController.context, PdpActivity::class.java)
        pdpIntent.putExtra("permaLink", permalink)
        context.startActivity(pdpIntent)
    }
}
