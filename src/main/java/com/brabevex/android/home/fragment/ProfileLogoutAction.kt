/*
 * Logs out through the fragment's view model with the stored session token, or an empty string if
 * there is none, then refreshes all home data.
 */
package com.brabevex.android.home.fragment

import com.brabevex.android.util.Preferences

internal class ProfileLogoutAction(
    private val
    fragment:
    ProfileFragment
) : Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.logOutUser(Preferences.getLoggedInUser()?.sessionToken?.token.orEmpty())
      fragment.homeViewModel.refreshAllHomeData()
  }
}
