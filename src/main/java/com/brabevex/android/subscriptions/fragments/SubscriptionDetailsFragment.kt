package com.brabevex.android.subscriptions.fragments

/**
 * Private to this file; each key must be distinct to avoid overwriting another value.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
