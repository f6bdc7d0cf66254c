/*
 * Sets the JVM class name for this file and defines one file-private string constant.
 */
@file:JvmName("AutopayControlsFragmentKt")

package com.brabevex.android.autopay_controls.fragments

private const val RENEW_AUTOPAY = "RENEW_AUTOPAY"
