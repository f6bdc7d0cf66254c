/*
 * Callbacks a host implements to hear login, guest checkout and signup outcomes.
 */
package com.brabevex.android.login

import com.brabevex.android.common.model.User

interface LoginEvents{
    fun loginSuccess(user: User)
    fun guestCheckout()
    fun signupSuccess(user: User)
}
