/*
 * Immutable value holder pairing a feature's display text with an icon string.
 */
package com.brabevex.android.renewals.fragment

data class FeatureItem(
    val text: String,
    val icon: String
)
