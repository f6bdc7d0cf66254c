package com.brabevex.android.address.fragment

/**
 * Public so callers outside this file can set the flag under the same key.
 */
public const val SHOULD_CHECK_DEFAULT_ADDRESS: String = "SHOULD_CHECK_DEFAULT_ADDRESS"
