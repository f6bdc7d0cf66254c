package com.brabevex.android.myorders.fragment

/**
 * Top-level, so any file in this package can use it without a class prefix.
 */
const val UNLMTD = "UNLMTD"
