/*
 * Builds one GoogleApiClient on first use and hands that instance to every later getClient call
 * and its two aliases; calling createClient directly always builds a new one and replaces the
 * cached client.
 */
package com.brabevex.android.util

import android.content.Context
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient

/**
 * The Google API client the older login, profile and address screens share: phone-number hints
 * (Credentials) and Google Sign-In.
 */
class GoogleApiHelper(private val context: Context) {

    private var client: GoogleApiClient? = null

    fun createClient(): GoogleApiClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        return GoogleApiClient.Builder(context)
            .addApi(Auth.CREDENTIALS_API)
            .addApi(Auth.GOOGLE_SIGN_IN_API, options)
            .build()
            .also {
                client = it
                // connect() starts an asynchronous connection and returns at once, so callers may
                // receive a client that is not yet connected.
                it.connect()
            }
    }

    fun getClient(): GoogleApiClient = client ?: createClient()

    fun getApiClient(): GoogleApiClient = getClient()

    fun getGoogleApiClient(): GoogleApiClient = getClient()
}
