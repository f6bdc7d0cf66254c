package com.brabevex.android.returns.fragments

/**
 * Each value equals its own name, so keys stay readable when logged or passed between screens.
 */
const val RETURNS = "RETURNS"

const val PHOENIX = "PHOENIX"

const val ADDRESS_ID = "ADDRESS_ID"

const val SCRATCH_CARD = "SCRATCH_CARD"
