package com.brabevex.android.address.fragment

/**
 * Bundle argument keys; keep each value distinct.
 */
private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"
