/*
 * Action2 values reporting a name update as in progress, succeeded, or failed with a message.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class UpdateName : Action2 {
  object Success : UpdateName()
  object Progress : UpdateName()
  data class Error(val error: String) : UpdateName()
}
