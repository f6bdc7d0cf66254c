/*
 * Builds the app's Compose navigation graph and keeps it in step with the view model's current
 * destination. A LiveData observer, started inside a launched effect, forwards each non-null route
 * to the controller. The host opens at the given destination. The main route renders the home page
 * with the view model and navigation callback, and the other two routes show placeholder text.
 */
package com.brabevex.zenith.home

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brabevex.zenith.home.ZenithDestination.ROUTE_FAQS
import com.brabevex.zenith.home.ZenithDestination.ROUTE_MAIN
import com.brabevex.zenith.home.ZenithDestination.ROUTE_WEB_VIEW
import com.brabevex.zenith.ui.screens.ZenithHomePage

@Composable
internal fun ZenithMainNavHost(
    activity: Context,
    controller: NavHostController = rememberNavController(),
    destination: ZenithDestination = ROUTE_MAIN,
    viewModel: ZenithViewModel,
    onNavigate: (destination: HomeDirection, args: Any?) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the activity, so the observer is registered again only when a different activity is
    // passed in.
    LaunchedEffect(activity) {
        // Follow destination changes from the view model, skipping the one already shown
        viewModel.currentDestination.observe(lifecycleOwner) {
            it?.let {
                if (controller.currentDestination?.route != it) {
                    controller.navigate(it)
                }
            }
        }
    }
    // The start destination is the enum's string, so it always matches one of the three routes
    // registered below.
    NavHost(navController = controller, startDestination = destination.value) {
        composable(route = ROUTE_MAIN.value) {
            ZenithHomePage(
                viewModel = viewModel,
                onNavigate = onNavigate
            )
        }
        composable(route = ROUTE_FAQS.value) {
            Text("Faqs Page")
        }
        composable(route = ROUTE_WEB_VIEW.value) {
            Text("WebView Page")
        }
    }
}
