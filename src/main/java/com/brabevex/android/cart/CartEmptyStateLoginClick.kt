/*
 * Click handler that ignores its string argument and always navigates with "login".
 */
package com.brabevex.android.cart

internal class CartEmptyStateLoginClick(
    private val onNavigateClick: (url : String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onNavigateClick("login")
    }
}
