/*
 * Actions reporting a rental email send: in progress, succeeded, or failed with a message.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class SendRentalEmail : Action2 {
	object Success : SendRentalEmail()
	data class Error(val error: String) : SendRentalEmail()
	object Progress : SendRentalEmail()
}
