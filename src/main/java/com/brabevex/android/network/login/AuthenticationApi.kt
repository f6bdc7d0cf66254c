/*
 * Holds the AuthenticationService, which is built from the shared retrofit on first access.
 */
package com.brabevex.android.network.login

object AuthenticationApi {
    val retrofitService: AuthenticationService by lazy { retrofit.create(AuthenticationService::class.java) }
}
