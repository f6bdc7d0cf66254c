/*
 * Opens the login screen through the host activity, doing nothing unless it is a HomeActivity.
 */
package com.brabevex.android.home.fragment

import com.brabevex.android.home.HomeActivity

internal class ProfileLoginAction(
    private val
    fragment:
    ProfileFragment
) : Function0<Unit> {
  override fun invoke() {
    (fragment.activity as? HomeActivity)?.navigateToLoginScreen()
  }
}
