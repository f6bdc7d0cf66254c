package com.brabevex.android.subscriptions.fragments

/**
 * Public top-level constants; each string value equals its own name.
 */
const val CONTEXT = "CONTEXT"
const val RENT_TO_OWN = "RENT_TO_OWN"
const val RTO = "RTO"
