/*
 * A closed set of singleton cart screens, each carrying a fixed route string, so a when over
 * CartScreen needs no else branch.
 */
package com.brabevex.android.cart.model

/**
 * All six routes are distinct; keep new ones distinct so each string maps back to one screen.
 */
sealed class CartScreen(val route: String) {
    object MainScreen : CartScreen("cart_main_screen")
    object OffersScreen : CartScreen("cart_offers_screen")
    object SummaryScreen : CartScreen("cart_summary_screen")
    object SummaryOffersScreen : CartScreen("summary_offers_screen")
    object CartVasScreen : CartScreen("cart_vas_screen")
    object SummaryVasScreen : CartScreen("summary_vas_screen")
}
