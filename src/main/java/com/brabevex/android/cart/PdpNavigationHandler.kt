/*
 * Opens PdpActivity for a permalink using the navigation controller's context, passing the value
 * under the "permaLink" intent extra instead of navigating the graph.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.navigation.NavController
import com.brabevex.android.pdp.PdpActivity

internal class PdpNavigationHandler(private val navController: NavController) :
    (String) -> Unit {
    override fun invoke(permalink: String) {
        with(navController.context) {
            startActivity(Intent(navController.context, PdpActivity::class.java).apply {
                putExtra("permaLink", permalink)
            })
        }
    }
}
