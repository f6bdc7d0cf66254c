/*
 * Wraps a navigation function as a user-response callback that ignores the response, even null,
 * and always navigates to PLP with true.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.zenith.home.HomeDirection

internal class PutUserNavigateCallback(
    private val onNavigate: (direction: HomeDirection, arguments: Any?) -> Unit
) : (UserResponse?) -> Unit {
    override fun invoke(response: UserResponse?) {
        onNavigate(HomeDirection.PLP, true)
    }

}
