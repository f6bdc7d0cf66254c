package com.brabevex.android.login

/**
 * These outcome labels are private, so only this file can use them.
 */
private const val SUCCESS = "Success"
private const val FAILURE = "Failure"
