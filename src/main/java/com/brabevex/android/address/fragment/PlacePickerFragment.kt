package com.brabevex.android.address.fragment

/**
 * Tags naming the two composables; keep the values distinct from each other.
 */
internal const val ADDRESS_INFO_COMPOSABLE: String = "ADDRESS_INFO_COMPOSABLE"

internal const val ADDRESS_INPUT_COMPOSABLE: String = "ADDRESS_INPUT_COMPOSABLE"
